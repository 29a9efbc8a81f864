/*
 * Runnable whose run makes a single static call picked by the kind passed in. Kind 0 reaches
 * E4_2.c, and every other value reaches b3_2.O.
 */
package app.listeners;

import com.inmobi.media.E4_2;
import com.inmobi.media.b3_2;

/** Deferred no-argument static call, chosen by its kind. */
public final class OpTask implements Runnable {

    public final int kind;

    public OpTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                E4_2.c();
                return;
            default:
                b3_2.O();
        }
    }
}
