/*
 * Routes touch events to one of two static handlers, chosen by the kind given at construction, and
 * passes along the stored target.
 */
package listeners;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

public final class OverlayTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public OverlayTouchListener(KeyEvent.Callback callback, int i) {
        kind = i;
        target = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Kind 0 needs an InMobiAdActivity target and any other kind needs an m3_2 target; a
        // mismatched target fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                return InMobiAdActivity.d((InMobiAdActivity) target, view, motionevent);
            default:
                return m3_2.d((m3_2) target, view, motionevent);
        }

    }
}
