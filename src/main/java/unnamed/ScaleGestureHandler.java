/*
 * Runs a ScaleGestureDetector over each touch and sends every finite pinch factor, with its focus
 * point, to listener and then to secondaryListener if one is set. It also averages the pointers
 * that stay down. While at least two of them move, it reports the change in that average to both
 * listeners as a drag. lastX, lastY and lastCount hold the previous focus between calls, so events
 * must arrive in order through handleTouch.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touches into pinch and two-finger drag calls on a {@link Listener} (and, when set, on a
 * second one).
 */
public final class ScaleGestureHandler {
    /** What a pinch or drag does. */
    public interface Listener {
        void onScale(float scale, float focusX, float focusY);

        void onDrag(float dx, float dy);
    }

    public final Listener listener;
    /**
     * This field is public and can be set or cleared at any time, so each callback checks it for
     * null when it is used.
     */
    public Listener secondaryListener;
    private final ScaleGestureDetector detector;
    private float lastX;
    private float lastY;
    private int lastCount;

    public ScaleGestureHandler(Context context, Listener listener) {
        this.listener = listener;
        this.detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = d.getScaleFactor();
                // A NaN or infinite factor is dropped and neither listener hears of it.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                ScaleGestureHandler.this.listener.onScale(factor, d.getFocusX(), d.getFocusY());
                if (secondaryListener != null) {
                    secondaryListener.onScale(factor, d.getFocusX(), d.getFocusY());
                }
                return true;
            }
        });
    }

    /** Feeds one touch event; two-finger moves drag by the fingers' focus point. */
    public boolean handleTouch(MotionEvent event) {
        detector.onTouchEvent(event);
        int count = event.getPointerCount();
        // The pointer that is lifting is left out of the average, so the focus reflects only the
        // fingers that remain.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0f;
        float y = 0f;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            used++;
        }
        if (used > 0) {
            x /= used;
            y /= used;
        }
        // A single finger never drags. Suppose three fingers are down and one lifts: used becomes
        // 2 and lastCount becomes 2, so the next two-finger move drags from the newly anchored
        // focus.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && used >= 2 && used == lastCount) {
            listener.onDrag(x - lastX, y - lastY);
            if (secondaryListener != null) {
                secondaryListener.onDrag(x - lastX, y - lastY);
            }
        }
        lastX = x;
        lastY = y;
        lastCount = used;
        return true;
    }
}
