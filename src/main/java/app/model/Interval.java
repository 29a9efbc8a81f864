/*
 * Pair of long bounds. The constructor does not check that start is at most end.
 */
package app.model;

/** Pair of long bounds. */
public final class Interval {

    public final long start;
    public final long end;

    public Interval(final long start, final long end) {
        this.start = start;
        this.end = end;
    }
}
