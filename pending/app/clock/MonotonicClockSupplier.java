/*
 * Scoped provider whose get builds a new ElapsedRealtimeClock on every call, while InstanceHolder
 * keeps one shared supplier instance.
 */
package app.clock;

import scoping.ScopedProvider;

public final class MonotonicClockSupplier implements ScopedProvider {

    public static final class InstanceHolder {
        public static final MonotonicClockSupplier INSTANCE = new MonotonicClockSupplier();
    }

    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }
}
