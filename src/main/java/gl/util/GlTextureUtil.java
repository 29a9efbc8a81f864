package gl.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import gl.GlUtil;

/** Bitmap checks and uploads for textures. */
public final class GlTextureUtil {
    private GlTextureUtil() {}

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static boolean isUsable(Bitmap bitmap) {
        return isValid(bitmap);
    }

    public static boolean isUploadable(Bitmap bitmap) {
        return isValid(bitmap);
    }

    public static void deleteTexture(int textureId) {
        GlUtil.deleteTexture(textureId);
    }

    /**
     * Uploads the bitmap into textureId (a new texture when it is -1) on the active unit and returns
     * the id; recycle frees the bitmap afterwards.
     */
    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        int id;
        if (textureId == -1) {
            id = GlUtil.createTexture(bitmap);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            id = textureId;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return id;
    }
}
