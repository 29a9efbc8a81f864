package app.media;

import android.opengl.Matrix;

public final class MatrixUtils {
    public static final int ZERO = 0;

    static {
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
    }

    public static void scale(float x, float y, float[] value) {
        float[] matrix = new float[16];
        float[] result = new float[16];

        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, x, y, 1.0F);
        Matrix.multiplyMM(result, 0, matrix, 0, value, 0);

        System.arraycopy(result, 0, value, 0, value.length);
    }

    public static void translate(float x, float y, float[] value) {
        float[] matrix = new float[16];
        float[] result = new float[16];

        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, x, y, 0.0F);
        Matrix.multiplyMM(result, 0, matrix, 0, value, 0);

        System.arraycopy(result, 0, value, 0, value.length);
    }
}
