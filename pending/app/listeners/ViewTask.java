/*
 * Runnable holding an owner object, a view group and one more object. When run, it passes them to
 * one of two static handlers after casting each one to that handler's parameter type.
 */
package app.listeners;

import android.content.Context;
import android.view.ViewGroup;

import com.inmobi.media.D7_2;
import com.inmobi.media.S9;
import com.inmobi.media.i5_2;
import com.inmobi.media.x7_2;

/** Deferred task passing a view group to one of two handlers, chosen by its kind. */
public final class ViewTask implements Runnable {

    public final Object first;
    public final ViewGroup view;
    public final Object second;
    public final int kind;

    /**
     * The view is typed only as ViewGroup, yet run casts it to S9 for kind 0 and to D7_2
     * otherwise, so a view of the other kind fails only when run executes.
     */
    public ViewTask(final Object first,
                    final ViewGroup view,
                    final Object second,
                    final int kind) {
        this.first = first;
        this.view = view;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        final int kind = this.kind;
        final Object second = this.second;
        final ViewGroup view = this.view;
        final Object first = this.first;

        switch (kind) {
            case 0:
                // second becomes a Context here but a ViewGroup in the other branch.
                i5_2.a((i5_2) first, (S9) view, (Context) second);
                return;
            default:
                x7_2.a((x7_2) first, (D7_2) view, (ViewGroup) second);
        }
    }
}
