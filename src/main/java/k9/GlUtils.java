/*
 * GL helpers for the reshape view: direct buffers for a full-view quad, plus texture creation,
 * upload and deletion. createTexture leaves the new texture bound, and loadTexture relies on that
 * to upload the bitmap into it. An id of -1 stands for no texture.
 */
package k9;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/** GL helpers of the reshape view; displayMatrix is the view's current picture transform (null: none). */
public final class GlUtils {
    public static float[] displayMatrix;
    /**
     * Corners in clip space from (-1,-1) to (1,1); quadTexCoords lists the texture corners 0..1 in
     * the same order, so each vertex maps to the matching texture corner.
     */
    public static final FloatBuffer quadVertices = toFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer quadTexCoords = toFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    private GlUtils() {}

    public static float[] identityMatrix() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    public static FloatBuffer toFloatBuffer(float[] data) {
        // The buffer is direct and in native byte order, four bytes per float, as GL needs for
        // client-side arrays. Its position is reset to 0 so reads start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public static ShortBuffer toShortBuffer(short[] data) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(data.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    /** A new empty, linear-filtered texture of the target. */
    public static int createTexture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        // Linear filtering with no mipmaps keeps the texture complete without glGenerateMipmap,
        // and clamping stops edge samples from wrapping to the opposite side.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /** A texture holding the bitmap; recycle frees the bitmap afterwards. */
    public static int loadTexture(Bitmap bitmap, boolean recycle) {
        int id = createTexture(GLES20.GL_TEXTURE_2D);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (recycle) {
            // Recycled only after texImage2D has copied the pixels into GL.
            bitmap.recycle();
        }
        return id;
    }

    public static void deleteTexture(int id) {
        if (id != -1) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
        }
    }
}
