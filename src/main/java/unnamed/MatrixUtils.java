package unnamed;

import android.graphics.Matrix;

/** Reads a view matrix. */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /** The x scale of the matrix (the views only scale uniformly). */
    public static float scaleOf(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public static float getScale(Matrix matrix) {
        return scaleOf(matrix);
    }

    /** Clears float noise: skew values closer to 0 than 1e-6 become 0. */
    public static void normalize(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        if (Math.abs(values[Matrix.MSKEW_X]) < 1e-6f) values[Matrix.MSKEW_X] = 0f;
        if (Math.abs(values[Matrix.MSKEW_Y]) < 1e-6f) values[Matrix.MSKEW_Y] = 0f;
        matrix.setValues(values);
    }
}
