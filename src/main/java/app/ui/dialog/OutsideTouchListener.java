package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect bounds) {
        this.dialog = dialog;
        this.left = bounds.left;
        this.top = bounds.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        RectF bounds = new RectF(
                left + content.getLeft(),
                top + content.getTop(),
                left + content.getLeft() + content.getWidth(),
                top + content.getTop() + content.getHeight());
        if (bounds.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            copy.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            copy.setAction(0);
            copy.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(copy);
    }
}
