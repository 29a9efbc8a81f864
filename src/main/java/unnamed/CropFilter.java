package unnamed;

import android.graphics.Matrix;

/**
 * A crop of a picture as fractions of its size (left, top, width, height in 0..1), the crop's
 * aspect ratio and ratio name, and a matrix applied to the picture before cutting.
 */
public final class CropFilter {
    public static final String TAG = "CropFilter";

    public float left;
    public float top;
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    public float ratio;
    public String ratioName = "";
    public final Matrix matrix = new Matrix();

    /** The whole picture. */
    public CropFilter() {
    }

    public CropFilter(float left, float top, float widthRatio, float heightRatio, float ratio, String ratioName) {
        this.left = left;
        this.top = top;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.ratio = ratio;
        this.ratioName = ratioName;
    }
}
