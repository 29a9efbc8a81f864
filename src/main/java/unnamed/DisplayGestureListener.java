/*
 * Gesture callbacks that turn a confirmed single tap on an EditDisplayView into a call to its
 * click listener.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import faceapp.photoeditor.face.widget.EditDisplayView;

/** Taps on an EditDisplayView: a confirmed single tap goes to its click listener. */
public final class DisplayGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final EditDisplayView view;

    public DisplayGestureListener(EditDisplayView view, byte kind) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector only goes on to report taps after onDown returns true.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        View.OnClickListener listener = view.getMOnClickListener();
        if (listener != null) {
            listener.onClick(view);
            return true;
        }
        // With no listener set, the tap is reported as not handled.
        return false;
    }
}
