/*
 * Holds one curve as four final float levels, set to 25, 50, 75 and 100 by the constructor, with a
 * black level that is not stored and is printed as 0.0. Because no method changes the levels, the
 * field-by-field copy made by clone is complete, and equals and isDefault compare levels with a
 * small tolerance rather than exact equality.
 */
package app.filter.model;

import java.io.Serializable;

public final class CurvesValue implements Cloneable, Serializable {
    public final float highlightsLevel;
    public final float midtonesLevel;
    public final float shadowsLevel;
    public final float whitesLevel;

    public CurvesValue() {
        this.shadowsLevel = 25.0f;
        this.midtonesLevel = 50.0f;
        this.highlightsLevel = 75.0f;
        this.whitesLevel = 100.0f;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (CurvesValue) super.clone();
    }

    public final String toString() {
        return "CurvesValue{blacksLevel=0.0, shadowsLevel=" + this.shadowsLevel + ", midtonesLevel=" + this.midtonesLevel + ", highlightsLevel=" + this.highlightsLevel + ", whitesLevel=" + this.whitesLevel + '}';
    }

    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && (obj instanceof CurvesValue)) {
            CurvesValue curvesValue = (CurvesValue) obj;
            // Levels count as equal when they differ by less than 0.0005, so 50.0 and 50.0004
            // match; the leading term compares two zero constants and holds for any pair.
            if (Math.abs(0.0f - 0.0f) < 5.0E-4f && Math.abs(this.shadowsLevel - curvesValue.shadowsLevel) < 5.0E-4f && Math.abs(this.midtonesLevel - curvesValue.midtonesLevel) < 5.0E-4f && Math.abs(this.highlightsLevel - curvesValue.highlightsLevel) < 5.0E-4f && Math.abs(this.whitesLevel - curvesValue.whitesLevel) < 5.0E-4f) {
                result = true;
            }
        }
        return result;
    }

    public final boolean isDefault() {
        // Uses a tighter tolerance of 0.00001 against the constructor's levels, so a midtones
        // level of 50.0003 passes equals against a default curve yet fails here.
        return Math.abs(0.0f - 0.0f) < 1.0E-5 && Math.abs(this.shadowsLevel - 25.0f) < 1.0E-5 && Math.abs(this.midtonesLevel - 50.0f) < 1.0E-5 && Math.abs(this.highlightsLevel - 75.0f) < 1.0E-5 && Math.abs(this.whitesLevel - 100.0f) < 1.0E-5;
    }
}
