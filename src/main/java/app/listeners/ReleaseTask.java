package app.listeners;

import com.inmobi.media.A3_2;

/** Deferred call to A3_2.a with the stored target and flag. */
public final class ReleaseTask implements Runnable {

    public final A3_2 target;
    public final boolean flag;

    public ReleaseTask(final A3_2 target, final boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        final boolean flag = this.flag;

        // The middle argument is always null; only target and flag vary.
        A3_2.a(this.target, null, flag);
    }
}
