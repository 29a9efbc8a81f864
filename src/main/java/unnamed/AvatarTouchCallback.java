package unnamed;

import android.graphics.RectF;

import faceapp.photoeditor.face.photoproc.avatar.AvatarEditorView;

/**
 * Moves and zooms the picture of an AvatarEditorView under its crop frame (the picture keeps
 * covering the frame, zoom stays within 1x..8x of covering it), and on lift moves the face boxes
 * with it and tells the view's change listener.
 */
public final class AvatarTouchCallback implements ScaleDragDetector.Listener, ChangeListener {
    private static final float MAX_ZOOM = 8f;
    private final AvatarEditorView view;
    CropGestureHandler handler;

    public AvatarTouchCallback(AvatarEditorView view) {
        this.view = view;
    }

    @Override
    public void onDrag(float dx, float dy) {
        view.imageMatrix.postTranslate(dx, dy);
        keepCovering();
    }

    @Override
    public void onScale(float scale, float focusX, float focusY) {
        RectF shown = new RectF();
        view.imageMatrix.mapRect(shown, view.originalRect);
        RectF crop = view.cropRect;
        if (shown.isEmpty() || crop.isEmpty()) {
            return;
        }
        float cover = Math.max(crop.width() / shown.width(), crop.height() / shown.height());
        // cover is the factor that makes the picture just cover the frame; 1/cover how far it is above that
        float next = scale / cover;
        if (next > MAX_ZOOM && scale > 1f) {
            return;
        }
        view.imageMatrix.postScale(scale, scale, focusX, focusY);
        keepCovering();
    }

    private void keepCovering() {
        RectF shown = new RectF();
        view.imageMatrix.mapRect(shown, view.originalRect);
        RectF crop = view.cropRect;
        if (!shown.isEmpty() && !crop.isEmpty()) {
            float cover = Math.max(crop.width() / shown.width(), crop.height() / shown.height());
            if (cover > 1f) {
                view.imageMatrix.postScale(cover, cover, crop.centerX(), crop.centerY());
                view.imageMatrix.mapRect(shown, view.originalRect);
            }
            float dx = 0f;
            float dy = 0f;
            if (shown.left > crop.left) dx = crop.left - shown.left;
            else if (shown.right < crop.right) dx = crop.right - shown.right;
            if (shown.top > crop.top) dy = crop.top - shown.top;
            else if (shown.bottom < crop.bottom) dy = crop.bottom - shown.bottom;
            view.imageMatrix.postTranslate(dx, dy);
        }
        view.updateDisplayRect();
        if (handler != null) {
            handler.pendingChange = true;
        }
        view.invalidate();
    }

    @Override
    public void onChange() {
        view.transformFaceRects();
        view.updateFaceState();
        VoidCallback listener = view.getOnChangeLocalListener();
        if (listener != null) {
            listener.invoke();
        }
    }
}
