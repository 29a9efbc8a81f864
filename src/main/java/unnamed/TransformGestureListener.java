package unnamed;

import android.view.MotionEvent;

/** What an editor view does with the fingers' gestures: two-finger drag and pinch, and their end. */
public interface TransformGestureListener {
    void onDrag(MotionEvent e, float dx, float dy);

    void onScale(MotionEvent e, float scale, float focusX, float focusY);

    /** Every event the helper is given, before it is interpreted. */
    default void onGestureEvent(MotionEvent e) {
    }

    /** The last finger is up: the view may settle its image. */
    void onGestureEnd();

    default void onScaleBegin() {
    }
}
