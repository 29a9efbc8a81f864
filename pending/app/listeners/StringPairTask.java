/*
 * Runnable that captures a p5_2 instance and two strings. When run, it passes all three to a
 * static p5_2 routine picked by kind.
 */
package app.listeners;

import com.inmobi.media.p5_2;

/** Deferred call passing two strings to one of two p5_2 routines, chosen by its kind. */
public final class StringPairTask implements Runnable {

    public final int kind;
    public final p5_2 target;
    public final String first;
    public final String second;

    /**
     * kind comes last in this parameter list, and the two strings keep their order, so first is
     * also the first string in whichever routine runs.
     */
    public StringPairTask(final p5_2 target,
                          final String first,
                          final String second,
                          final int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        final p5_2 target = this.target;
        final String second = this.second;
        final String first = this.first;

        switch (this.kind) {
            // Kind 0 routes to p5_2.b, while every other value, not just 1, routes to p5_2.a.
            case 0:
                p5_2.b(target, first, second);
                return;
            default:
                p5_2.a(target, first, second);
        }
    }
}
