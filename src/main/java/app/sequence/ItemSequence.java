/*
 * Minimal sequence contract: anything that can hand out an Iterator of T.
 */
package app.sequence;

import java.util.Iterator;

public interface ItemSequence<T> {
    Iterator<T> iterator();
}
