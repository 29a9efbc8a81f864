/*
 * Runnable that makes one static call chosen by the int fixed at construction. Kind 0 calls Hb.f,
 * and every other value, including negatives, calls b3_2.K.
 */
package app.listeners;

import com.inmobi.media.Hb;
import com.inmobi.media.b3_2;

/** Deferred no-argument static call, chosen by its kind. */
public final class HbTask implements Runnable {

    public final int kind;

    public HbTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                Hb.f();
                return;
            default:
                b3_2.K();
        }
    }
}
