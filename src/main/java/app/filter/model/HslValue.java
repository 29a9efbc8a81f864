/*
 * Stores a three-float setting for each of eight colour ranges, red through magenta, and compares
 * them with a tolerance. Every array starts as a copy of DEFAULT_HSL, equals walks all eight
 * ranges through hslEquals, and the two static helpers work on single arrays.
 */
package app.filter.model;

import java.io.Serializable;
import java.util.Arrays;

public final class HslValue implements Serializable, Cloneable {
    /**
     * Each field of every instance starts from its own copy of this array, so writing into one
     * colour range does not change the others.
     */
    public static final float[] DEFAULT_HSL = new float[]{0.0f, 1.0f, 1.0f};
    /**
     * The references are final but the contents are not, so a range is changed by writing into its
     * array, never by replacing it.
     */
    public final float[] blueHsl = HslValue.DEFAULT_HSL.clone();
    public final float[] cyanHsl = HslValue.DEFAULT_HSL.clone();
    public final float[] greenHsl = HslValue.DEFAULT_HSL.clone();
    public final float[] magentaHsl = HslValue.DEFAULT_HSL.clone();
    public final float[] orangeHsl = HslValue.DEFAULT_HSL.clone();
    public final float[] purpleHsl = HslValue.DEFAULT_HSL.clone();
    public final float[] redHsl = HslValue.DEFAULT_HSL.clone();
    public final float[] yellowHsl = HslValue.DEFAULT_HSL.clone();

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Shallow clone: the copy shares the same arrays as the original instance.
        return (HslValue) super.clone();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mRedHsl=");
        stringBuilder.append(Arrays.toString(this.redHsl));
        stringBuilder.append("\nmOrangeHsl=");
        stringBuilder.append(Arrays.toString(this.orangeHsl));
        stringBuilder.append("\nmYellowHsl=");
        stringBuilder.append(Arrays.toString(this.yellowHsl));
        stringBuilder.append("\nmGreenHsl=");
        stringBuilder.append(Arrays.toString(this.greenHsl));
        stringBuilder.append("\nmCyanHsl=");
        stringBuilder.append(Arrays.toString(this.cyanHsl));
        stringBuilder.append("\nmBlueHsl=");
        stringBuilder.append(Arrays.toString(this.blueHsl));
        stringBuilder.append("\nmPurpleHsl=");
        stringBuilder.append(Arrays.toString(this.purpleHsl));
        stringBuilder.append("\nmMagentaHsl=");
        stringBuilder.append(Arrays.toString(this.magentaHsl));
        return stringBuilder.toString();
    }

    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj == null || !(obj instanceof HslValue)) {
            return false;
        }
        HslValue hslValue = (HslValue) obj;
        // Two values are equal only when all eight ranges match within 0.0005 on each of their
        // three components.
        if (HslValue.hslEquals(this.redHsl, hslValue.redHsl) && HslValue.hslEquals(this.orangeHsl, hslValue.orangeHsl) && HslValue.hslEquals(this.yellowHsl, hslValue.yellowHsl) && HslValue.hslEquals(this.greenHsl, hslValue.greenHsl) && HslValue.hslEquals(this.cyanHsl, hslValue.cyanHsl) && HslValue.hslEquals(this.blueHsl, hslValue.blueHsl) && HslValue.hslEquals(this.purpleHsl, hslValue.purpleHsl) && HslValue.hslEquals(this.magentaHsl, hslValue.magentaHsl)) {
            result = true;
        }
        return result;
    }

    /**
     * Expects at least three entries; [0.0002, 1.0, 0.9996] counts as default because each entry
     * lies within 0.0005 of 0, 1 and 1.
     */
    public static boolean isDefault(float[] hsl) {
        return Math.abs(hsl[0] - 0.0f) < 5.0E-4f && Math.abs(hsl[1] - 1.0f) < 5.0E-4f && Math.abs(hsl[2] - 1.0f) < 5.0E-4f;
    }

    /**
     * Both arrays need at least three entries, and only the first three are compared, so longer
     * arrays that differ later still match.
     */
    public static boolean hslEquals(float[] hsl, float[] otherHsl) {
        return Math.abs(hsl[0] - otherHsl[0]) < 5.0E-4f && Math.abs(hsl[1] - otherHsl[1]) < 5.0E-4f && Math.abs(hsl[2] - otherHsl[2]) < 5.0E-4f;
    }
}
