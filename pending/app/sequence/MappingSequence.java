/*
 * Lazily maps a source sequence through a transform. Nothing is computed until iteration, and each
 * next() call pulls one source element and converts it.
 */
package app.sequence;

import app.functions.Handler2;

import app.markers.MappedMarker;

import app.hierarchy.SequenceSource;
import app.hierarchy.TransformFunction;

import java.util.Iterator;

public final class MappingSequence<T, R> implements ItemSequence<R> {
    public final ItemSequence<T> source;
    public final Handler2<T, R> transform;

    /**
     * These casts check only the raw interfaces here. Element types go unchecked, so a type
     * mismatch fails later, when elements are read.
     */
    public MappingSequence(SequenceSource source, TransformFunction transform) {
        this.source = (ItemSequence<T>) source;
        this.transform = (Handler2<T, R>) transform;
    }

    @Override
    public final Iterator<R> iterator() {
        // Read-only iterator that applies the transform to each source element
        final class MappingIterator implements Iterator<R>, MappedMarker {
            /**
             * Each iterator() call builds a fresh MappingIterator over a fresh source iterator, so
             * passes are independent when the source allows that.
             */
            public final Iterator<T> iterator = MappingSequence.this.source.iterator();

            @Override
            public final boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public final R next() {
                // The transform runs once per element, on demand. Calling next() past the end is
                // left to the source iterator's next().
                return MappingSequence.this.transform.invoke(this.iterator.next());
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
