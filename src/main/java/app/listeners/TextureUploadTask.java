/*
 * Runnable with an int selector, two untyped objects and a boolean, used for three jobs. Kind 0
 * passes a path, the flag and an A4_2 to Y1_2.c. Kind 1 passes a w6_2, a y6_2 and the flag to
 * w6_2.a. Any other kind uploads a Bitmap into an OpenGL ES texture held by a
 * BitmapTextureFilter6.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.inmobi.media.A4_2;
import com.inmobi.media.Y1_2;
import com.inmobi.media.w6_2;
import com.inmobi.media.y6_2;

import gl.texture.BitmapTextureFilter6;
import gl.util.GlTextureUtil;

/** Deferred task that runs one of three actions, chosen by its kind. */
public final class TextureUploadTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public TextureUploadTask(final int kind,
                             final Object first,
                             final Object second,
                             final boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    // Path -> Y1_2.c.
    public TextureUploadTask(final String path,
                             final boolean removePath,
                             final A4_2 callback) {
        // Maps the arguments to kind 0's layout: path goes to first, callback to second and
        // removePath to flag.
        this(0, path, callback, removePath);
    }

    @Override
    public void run() {
        final int kind = this.kind;
        final boolean flag = this.flag;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            case 0:
                Y1_2.c((String) first, flag, (A4_2) second);
                return;
            case 1:
                w6_2.a((w6_2) first, (y6_2) second, flag);
                return;
            default:
                final BitmapTextureFilter6 owner = (BitmapTextureFilter6) first;
                final Bitmap bitmap = (Bitmap) second;
                final int bitmapSlot = BitmapTextureFilter6.DEFAULT_INDEX;
                final boolean releaseFirst = flag;

                // This branch makes GL calls, so it must run on a thread with a current GL
                // context. If the bitmap is rejected, nothing happens and textureId3 keeps its
                // value.
                if (GlTextureUtil.isUploadable(bitmap)) {
                    if (releaseFirst) {
                        // With the flag set, the old texture is deleted and the id is reset to -1,
                        // so loadTexture is not handed the deleted name.
                        GlTextureUtil.deleteTexture(owner.textureId3);
                        owner.textureId3 = -1;
                    }

                    // Unit 6 is made active before loadTexture runs.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                    // The returned id is stored back on the owner, replacing the one passed in.
                    owner.textureId3 = GlTextureUtil.loadTexture(bitmap, owner.textureId3, false);
                }
        }
    }
}
