/*
 * Touch listener whose answer comes from one of two static handlers chosen at construction.
 * Whether the event counts as consumed is decided entirely by that handler's return value.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.R9;
import com.inmobi.media.y6_2;

/** Delegating touch listener which dispatches on its kind. */
public final class TouchListener2 implements View.OnTouchListener {

    public final int kind;

    public TouchListener2(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch (this.kind) {
            case 0:
                return R9.a(view, event);
            // Kind 0 uses R9.a, and all other values use y6_2.a.
            default:
                return y6_2.a(view, event);
        }
    }
}
