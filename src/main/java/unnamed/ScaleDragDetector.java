/*
 * Passes each touch event to a ScaleGestureDetector for pinches and, on its own, averages the
 * fingers still down to report drags. The previous average and finger count (lastX, lastY,
 * lastCount) carry over between calls, so every event of a gesture has to go through onTouchEvent
 * in order. A drag is reported only on a move with the same number of fingers as the event before
 * it. When a finger lands or lifts, the anchor point is reset and the position does not jump.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Turns touches into drags (one finger or the focus of two) and pinches for a {@link Listener}. */
public final class ScaleDragDetector {
    public interface Listener {
        void onDrag(float dx, float dy);

        void onScale(float scale, float focusX, float focusY);
    }

    private final Listener listener;
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private int lastCount;

    public ScaleDragDetector(Context context, Listener listener) {
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = d.getScaleFactor();
                // A NaN or infinite factor is dropped without reaching the listener.
                if (Float.isNaN(f) || Float.isInfinite(f)) {
                    return false;
                }
                ScaleDragDetector.this.listener.onScale(f, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // On ACTION_POINTER_UP the lifting pointer is still in the event, so its index is skipped
        // and only the fingers that stay down are averaged; -1 skips nothing.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0f;
        float y = 0f;
        int used = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            used++;
        }
        if (used > 0) {
            x /= used;
            y /= used;
        }
        // Suppose a second finger lands: used goes from 1 to 2. That event only re-anchors lastX
        // and lastY, and the next two-finger move drags from the new focus.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && used == lastCount && used > 0) {
            listener.onDrag(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        lastCount = used;
        return true;
    }
}
