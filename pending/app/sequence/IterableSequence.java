/*
 * Adapts a SequenceSource to Java's Iterable so it can drive a for-each loop, forwarding every
 * iterator() call to the wrapped source.
 */
package app.sequence;

import app.hierarchy.SequenceSource;

import app.markers.MappedMarker;

import java.util.Iterator;

public final class IterableSequence implements Iterable<Object>, MappedMarker {
    public final ItemSequence source;

    public IterableSequence(SequenceSource source) {
        this.source = source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return source.iterator();
    }
}
