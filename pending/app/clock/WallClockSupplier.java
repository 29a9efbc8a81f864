/*
 * Scoped provider returning a new WallClock from each get call, with InstanceHolder holding one
 * shared supplier.
 */
package app.clock;

import scoping.ScopedProvider;

public final class WallClockSupplier implements ScopedProvider {

    public static final class InstanceHolder {
        public static final WallClockSupplier INSTANCE = new WallClockSupplier();
    }

    @Override
    public final Object get() {
        return new WallClock();
    }
}
