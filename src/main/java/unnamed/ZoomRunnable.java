/*
 * A target matrix is built once from the bitmap size, then a decelerating animator carries the
 * view's image matrix to it step by step, refreshing the shown rectangle, the watermark and the
 * drawing on each frame; a view without a bitmap size is left alone.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import faceapp.photoeditor.face.widget.EditDisplayView;

/**
 * Brings an EditDisplayView's photo back to a scale with its centre at a point (posted when the
 * fingers lift with the photo zoomed out or moved off its place), over 200 ms.
 */
public final class ZoomRunnable implements Runnable {
    private final EditDisplayView view;
    private final float targetScale;
    private final float centerX;
    private final float centerY;

    public ZoomRunnable(EditDisplayView view, float targetScale, float centerX, float centerY) {
        this.view = view;
        this.targetScale = targetScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        if (view.bitmapWidth <= 0 || view.bitmapHeight <= 0) {
            return;
        }
        Matrix target = new Matrix();
        target.setScale(targetScale, targetScale);
        // The photo is scaled about its corner, then moved so its middle lands on the point: a
        // 1000 x 800 bitmap at scale 0.5 centred on (540, 960) moves by (540 - 250, 960 - 200) =
        // (290, 760).
        target.postTranslate(centerX - view.bitmapWidth * targetScale / 2f, centerY - view.bitmapHeight * targetScale / 2f);
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] now = new float[9];
        view.imageMatrix.getValues(from);
        target.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                // Every entry of the nine is blended in a straight line, so at f = 0.5 each entry
                // is the mean of its start and end.
                now[i] = from[i] + (to[i] - from[i]) * f;
            }
            view.imageMatrix.setValues(now);
            RectF shown = view.displayRect;
            // The shown rectangle is refilled in place from the matrix just set.
            view.imageMatrix.mapRect(shown, view.imageBounds);
            view.updateWatermarkLayout();
            view.invalidate();
        });
        animator.start();
    }
}
