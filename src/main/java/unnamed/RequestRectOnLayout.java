package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Once laid out, asks the parents to scroll the whole view on screen (the selected tab title). */
public final class RequestRectOnLayout implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
    }
}
