/*
 * Runnable that selects one of four static calls by the kind fixed at construction: 0 runs Lc.b, 1
 * runs Y1_2.a and 2 runs b3_2.M.
 */
package app.listeners;

import com.inmobi.media.Lc;
import com.inmobi.media.Y1_2;
import com.inmobi.media.b3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

/** Deferred no-argument static call, chosen by its kind. */
public final class IdTask implements Runnable {

    public final int kind;

    public IdTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                Lc.b();
                return;
            case 1:
                Y1_2.a();
                return;
            case 2:
                b3_2.M();
                return;
            // Every other value, such as 3 or -1, falls through to InMobiUnifiedIdService.a.
            default:
                InMobiUnifiedIdService.a();
        }
    }
}
