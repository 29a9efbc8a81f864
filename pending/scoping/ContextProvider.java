/*
 * Supplies a fixed Context, cast unchecked to T, which get returns on every call.
 */
package scoping;

import android.content.Context;

public final class ContextProvider<T> implements ScopedProvider<T> {
    public final T context;

    public ContextProvider(Context context) {
        this.context = (T) context;
    }

    @Override
    public final T get() {
        return context;
    }
}
