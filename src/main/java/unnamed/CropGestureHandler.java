package unnamed;

import android.content.Context;

/**
 * The touch state of a crop view: its detector, whether a gesture has changed the picture since
 * the last lift, and who is told on lift.
 */
public final class CropGestureHandler {
    public final ScaleDragDetector gestureDetector;
    public final ChangeListener changeListener;
    public boolean pendingChange;

    public CropGestureHandler(Context context, AvatarTouchCallback callback) {
        this.gestureDetector = new ScaleDragDetector(context, callback);
        this.changeListener = callback;
        callback.handler = this;
    }
}
