/*
 * Puts pinch scale and drag deltas straight onto the view's image matrix, then recomputes the
 * shown rectangle and watermark and redraws.
 */
package unnamed;

import faceapp.photoeditor.face.widget.EditDisplayView;

/** Pinch and two-finger drag of an EditDisplayView's photo, kept between its min and max zoom. */
public final class DisplayScaleListener implements ScaleGestureHandler.Listener {
    private final EditDisplayView view;

    public DisplayScaleListener(EditDisplayView view) {
        this.view = view;
    }

    @Override
    public void onScale(float scale, float focusX, float focusY) {
        float next = view.getCurScale() * scale;
        float fit = view.currentScale;
        // The limits are multiples of currentScale; with 0.5, min 1 and max 4, the result must
        // stay between 0.5 and 2. A step that would leave that range is dropped, not clamped.
        if (next < fit * view.minScale || next > fit * view.maxScale) {
            return;
        }
        view.imageMatrix.postScale(scale, scale, focusX, focusY);
        changed();
    }

    @Override
    public void onDrag(float dx, float dy) {
        view.imageMatrix.postTranslate(dx, dy);
        changed();
    }

    private void changed() {
        // displayRect is always imageBounds mapped through the current matrix.
        view.imageMatrix.mapRect(view.displayRect, view.imageBounds);
        view.updateWatermarkLayout();
        view.invalidate();
    }
}
