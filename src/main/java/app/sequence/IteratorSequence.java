/*
 * Wraps one existing iterator, and iterator() always returns that same object, so a second pass
 * resumes where the first stopped.
 */
package app.sequence;

import java.util.Iterator;

public final class IteratorSequence implements ItemSequence<Object> {
    public final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator<Object> iterator() {
        return iterator;
    }
}
