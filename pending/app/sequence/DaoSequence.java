/*
 * An item sequence that can also produce a SequenceSlice for a given count.
 */
package app.sequence;

public interface DaoSequence<R> extends ItemSequence<R> {
    SequenceSlice getDao(int count);
}
