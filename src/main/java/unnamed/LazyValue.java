/*
 * Caches the first result of a Kotlin lazy initializer; both methods lock on the instance, so a
 * concurrent read waits for that result.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A value made by its initializer on first read, once, under a lock. */
public final class LazyValue<T> implements Lazy<T> {
    private Function0<? extends T> initializer;
    private Object value = UNSET;
    /**
     * A private sentinel, not null, marks the unset state, so a null result is cached too.
     */
    private static final Object UNSET = new Object();

    public LazyValue(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized T getValue() {
        if (value == UNSET) {
            value = initializer.invoke();
            initializer = null;
        }
        return (T) value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return value != UNSET;
    }
}
