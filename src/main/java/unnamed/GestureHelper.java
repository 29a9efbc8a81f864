/*
 * Keeps a listener told of a touch stream: each event goes raw to onGestureEvent, then to a
 * ScaleGestureDetector for pinches, then to a focus-point tracker that reports drags as the change
 * in the fingers' average position between moves. The scale callback reads currentEvent, which
 * onTouchEvent sets first.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touches into drag (by the fingers' focus point) and pinch calls on its listener, and
 * tells it when the gesture ends.
 */
public final class GestureHelper {
    private final TransformGestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    private float lastFocusX;
    private float lastFocusY;

    public GestureHelper(Context context, TransformGestureListener listener) {
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                GestureHelper.this.listener.onScaleBegin();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A non-finite factor is dropped; returning false makes the detector keep
                // accumulating until a later event is handled.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                GestureHelper.this.listener.onScale(currentEvent, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private MotionEvent currentEvent;

    public boolean onTouchEvent(MotionEvent event) {
        currentEvent = event;
        listener.onGestureEvent(event);
        scaleDetector.onTouchEvent(event);
        float focusX = 0f;
        float focusY = 0f;
        int count = event.getPointerCount();
        // A lifting finger is still in a POINTER_UP event and is left out, so the focus is that of
        // the staying fingers: at x 100 and 300 with the second lifting, focus is 100, not 200.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) continue;
            focusX += event.getX(i);
            focusY += event.getY(i);
            used++;
        }
        if (used > 0) {
            focusX /= used;
            focusY /= used;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // A finger joining or leaving moves the focus, so the baseline resets instead of
            // reporting a drag: a second finger at 300 beside one at 100 would otherwise count as
            // a 100 px jump.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastFocusX = focusX;
                lastFocusY = focusY;
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onDrag(event, focusX - lastFocusX, focusY - lastFocusY);
                lastFocusX = focusX;
                lastFocusY = focusY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onGestureEnd();
                break;
            default:
                break;
        }
        return true;
    }
}
