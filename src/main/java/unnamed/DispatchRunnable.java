/*
 * For kind 11, rebuilds an avatar editor's image matrix so the picture covers the crop frame and
 * sits centred on it, then refreshes the display rectangle and redraws.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

import faceapp.photoeditor.face.photoproc.avatar.AvatarEditorView;

/**
 * Work an editor view posts to itself, chosen by kind: 11 fits an AvatarEditorView's picture to
 * cover its (new) crop frame, centred.
 */
public final class DispatchRunnable implements Runnable {
    private final Object target;
    private final byte kind;

    public DispatchRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            AvatarEditorView view = (AvatarEditorView) target;
            RectF crop = view.cropRect;
            RectF source = view.originalRect;
            // An empty rectangle would make a ratio divide by zero.
            if (crop.isEmpty() || source.isEmpty()) {
                return;
            }
            // The larger ratio makes both sides cover; for a 200x100 crop and a 100x100 source the
            // scale is 2, giving 200x200, which overflows vertically.
            float scale = Math.max(crop.width() / source.width(), crop.height() / source.height());
            Matrix m = view.imageMatrix;
            // Resetting drops any earlier pan or zoom before the new fit.
            m.reset();
            m.setScale(scale, scale);
            // Centres the scaled picture; with that crop at the origin this gives a translation of
            // 0, -50.
            m.postTranslate(crop.centerX() - source.width() * scale / 2f, crop.centerY() - source.height() * scale / 2f);
            view.updateDisplayRect();
            view.invalidate();
        }
    }
}
