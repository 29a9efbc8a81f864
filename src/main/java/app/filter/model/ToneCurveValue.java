/*
 * Holds four tone curves, one overall and one each for red, green and blue, each as an array of
 * control points starting as the straight line from (0,0) to (1,1), plus a skipTone flag. Java
 * serialization keeps only skipTone, so clone first restores default arrays when they are missing
 * and then deep-copies the points.
 */
package app.filter.model;

import android.graphics.PointF;

import java.io.Serializable;
import java.util.Arrays;

public final class ToneCurveValue implements Serializable, Cloneable {
    /**
     * Elements must be non-null, since copyPoints reads x and y from every one.
     */
    public transient PointF[] allPoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
    public transient PointF[] bluePoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
    public transient PointF[] greenPoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
    public transient PointF[] redPoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
    public boolean skipTone = true;

    @Override
    public final ToneCurveValue clone() throws CloneNotSupportedException {
        ToneCurveValue toneCurveValue = (ToneCurveValue) super.clone();
        // The transient point arrays are null after deserialization.
        if (this.allPoints == null) {
            // The defaults are written back into this instance, not the copy, and only allPoints
            // is tested, so the other three arrays are taken to be null along with it.
            this.allPoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
            this.bluePoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
            this.greenPoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
            this.redPoints = new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 1.0f)};
        }
        // Copies the arrays and the PointF objects inside, so moving a point in the copy leaves
        // the original alone.
        toneCurveValue.allPoints = copyPoints(this.allPoints);
        toneCurveValue.bluePoints = copyPoints(this.bluePoints);
        toneCurveValue.greenPoints = copyPoints(this.greenPoints);
        toneCurveValue.redPoints = copyPoints(this.redPoints);
        return toneCurveValue;
    }

    private static PointF[] copyPoints(PointF[] points) {
        PointF[] copy = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            copy[i] = new PointF(points[i].x, points[i].y);
        }
        return copy;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ToneCurveValue{allPoints=");
        stringBuilder.append(Arrays.toString(this.allPoints));
        stringBuilder.append(", bluePoints=");
        stringBuilder.append(Arrays.toString(this.bluePoints));
        stringBuilder.append(", greenPoints=");
        stringBuilder.append(Arrays.toString(this.greenPoints));
        stringBuilder.append(", redPoints=");
        stringBuilder.append(Arrays.toString(this.redPoints));
        stringBuilder.append(", skipTone=");
        stringBuilder.append(this.skipTone);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public final boolean equals(Object obj) {
        // Curves are compared point by point with PointF.equals in array order, so the same points
        // listed in another order differ; skipTone is not compared.
        if (obj instanceof ToneCurveValue) {
            ToneCurveValue toneCurveValue = (ToneCurveValue) obj;
            if (Arrays.equals(this.allPoints, toneCurveValue.allPoints) && Arrays.equals(this.redPoints, toneCurveValue.redPoints) && Arrays.equals(this.greenPoints, toneCurveValue.greenPoints) && Arrays.equals(this.bluePoints, toneCurveValue.bluePoints)) {
                return true;
            }
        }
        return false;
    }
}
