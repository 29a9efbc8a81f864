/*
 * Runnable that makes one static call selected at construction: kind 0 calls Db.b and kind 1 calls
 * E9.a.
 */
package app.listeners;

import com.inmobi.media.Db;
import com.inmobi.media.E9;
import com.inmobi.media.n2_2;

/** Deferred no-argument static call, chosen by its kind. */
public final class NoArgTask implements Runnable {

    public final int kind;

    public NoArgTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                Db.b();
                return;
            case 1:
                E9.a();
                return;
            // Any other kind, such as 2 or -1, calls n2_2.a.
            default:
                n2_2.a();
        }
    }
}
