/*
 * Loads the held bitmap into the filter's texture through GlTextureUtil and stores the returned
 * texture id back on the filter; it calls GLES20 directly, so it has to run on a thread with a
 * current GL context.
 */
package task;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import gl.util.GlTextureUtil;
import gpu.filter.GlFilterBase;

/** Uploads the filter's second input on texture unit 3; a new texture when the old one was tiny. */
public final class SetBitmapTask implements Runnable {
    private final GlFilterBase filter;
    private final Bitmap bitmap;
    private final boolean recreate;

    public SetBitmapTask(GlFilterBase filter, Bitmap bitmap, boolean recreate) {
        this.filter = filter;
        this.bitmap = bitmap;
        this.recreate = recreate;
    }

    @Override
    public void run() {
        if (!GlTextureUtil.isUsable(bitmap)) {
            return;
        }
        // With recreate set, the old texture is deleted and the id set to -1 first, so loadTexture
        // gets -1 rather than the deleted id.
        if (recreate) {
            GlTextureUtil.deleteTexture(filter.textureId);
            filter.textureId = -1;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        filter.textureId = GlTextureUtil.loadTexture(bitmap, filter.textureId, false);
    }
}
