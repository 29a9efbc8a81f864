package unnamed;

import android.view.View;

/** Posts an action to a view once, after its next layout. */
public final class PostOnLayoutListener implements View.OnLayoutChangeListener {
    private final View view;
    private final Runnable action;

    public PostOnLayoutListener(View view, Runnable action, byte kind) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        view.post(action);
    }
}
