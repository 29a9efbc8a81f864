/*
 * Runnable holding an int and an object whose meaning depends on which constructor built it. When
 * run, it casts the object back to the type that constructor accepted and passes it, together with
 * the int, to a static routine.
 */
package app.listeners;

import com.inmobi.media.k1_2;
import com.inmobi.media.v1_2;

/** Deferred task carrying an index plus an object. */
public final class IndexedTask implements Runnable {

    public final int kind;
    public final int index;
    public final Object value;

    /**
     * Kind 0: u_2.b later receives the index first and the k1_2 second.
     */
    public IndexedTask(final int index, final k1_2 callback) {
        this.kind = 0;
        this.index = index;
        this.value = callback;
    }

    /**
     * Kind 1: the parameters arrive as (ad, position), and v1_2.z receives them in that same
     * order.
     */
    public IndexedTask(final v1_2 ad, final int position) {
        this.kind = 1;
        this.value = ad;
        this.index = position;
    }

    @Override
    public void run() {
        final int kind = this.kind;
        final int index = this.index;
        final Object value = this.value;

        switch (kind) {
            case 0:
                com.inmobi.media.u_2.b(index, (k1_2) value);
                return;
            // Only the two constructors set kind, so this branch is reached only for kind 1, and
            // value always has the v1_2 type it was built with.
            default:
                v1_2.z((v1_2) value, index);
        }
    }
}
