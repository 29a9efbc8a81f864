/*
 * Holds one Interval as its range, stored as given.
 */
package app.model;

/** Wraps an interval. */
public final class Anchor {

    public final Interval range;

    public Anchor(final Interval range) {
        this.range = range;
    }
}
