/*
 * Groups four CurvesValue curves, one for luminance and one each for red, green and blue, into one
 * value that can be copied, compared and tested for the neutral setting. clone gives the copy its
 * own four curves, and equals and isDefault both require all four curves to agree, each delegating
 * to the matching CurvesValue method.
 */
package app.filter.model;

import java.io.Serializable;

public final class CurvesToolValue implements Cloneable, Serializable {
    public CurvesValue luminanceCurve = new CurvesValue();
    public CurvesValue redCurve = new CurvesValue();
    public CurvesValue greenCurve = new CurvesValue();
    public CurvesValue blueCurve = new CurvesValue();

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies only the four references; each curve is then replaced by its own
        // clone so the two values never share curve objects.
        CurvesToolValue value = (CurvesToolValue) super.clone();
        value.redCurve = (CurvesValue) this.redCurve.clone();
        value.greenCurve = (CurvesValue) this.greenCurve.clone();
        value.blueCurve = (CurvesValue) this.blueCurve.clone();
        value.luminanceCurve = (CurvesValue) this.luminanceCurve.clone();
        return value;
    }

    @Override
    public final String toString() {
        return "CurvesToolValue{luminanceCurve=" + this.luminanceCurve + ", redCurve=" + this.redCurve + ", greenCurve=" + this.greenCurve + ", blueCurve=" + this.blueCurve + '}';
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof CurvesToolValue) {
            CurvesToolValue value = (CurvesToolValue) obj;
            if (this.luminanceCurve.equals(value.luminanceCurve) && this.redCurve.equals(value.redCurve) && this.greenCurve.equals(value.greenCurve) && this.blueCurve.equals(value.blueCurve)) {
                result = true;
            }
        }
        return result;
    }

    public final boolean isDefault() {
        // True only when every curve matches the CurvesValue defaults of 25, 50, 75 and 100 within
        // that class's own tolerance.
        return this.luminanceCurve.isDefault() && this.redCurve.isDefault() && this.greenCurve.isDefault() && this.blueCurve.isDefault();
    }
}
