/*
 * Replaces the reshape view's mask texture with one uploaded from the bitmap and redraws; any kind
 * other than 3 does nothing.
 */
package F9;

import android.graphics.Bitmap;

import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView;
import k9.GlUtils;

/** GL-thread upload of the reshape view: kind 3 makes the bitmap the mask texture and draws again. */
public final class BitmapTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Bitmap bitmap;

    public BitmapTask(int kind, Object target, Bitmap bitmap) {
        this.kind = kind;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null or recycled bitmap is skipped, leaving the current mask.
        if (kind == 3 && bitmap != null && !bitmap.isRecycled()) {
            AutoReshapeTextureView view = (AutoReshapeTextureView) target;
            // The old texture is freed before its handle is overwritten.
            GlUtils.deleteTexture(view.maskTexture);
            view.maskTexture = GlUtils.loadTexture(bitmap, false);
            view.render();
        }
    }
}
