package app.listeners;

import com.inmobi.media.p5_2;

/** Deferred call to one of two p5_2 routines, chosen by its kind. */
public final class PairTask implements Runnable {

    public final int kind;
    public final p5_2 target;

    public PairTask(final p5_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 0 calls p5_2.c, and every other value, not just 1, calls p5_2.b.
        switch (this.kind) {
            case 0:
                p5_2.c(this.target);
                return;
            default:
                p5_2.b(this.target);
        }
    }
}
