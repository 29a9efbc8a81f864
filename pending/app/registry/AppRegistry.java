/*
 * Holds a Context, a ValueGetter that yields a RegistryBackend, and a raw HashMap cache. The map
 * is created empty for each instance, and its keys and values are untyped.
 */
package app.registry;

import android.content.Context;

import app.registry.backend.RegistryBackend;
import app.ui.callback.ValueGetter;

import java.util.HashMap;

public final class AppRegistry {

    public final ValueGetter<RegistryBackend> provider;
    public final Context context;
    public final HashMap cache = new HashMap<>();

    public AppRegistry(Context context, ValueGetter<RegistryBackend> provider) {
        this.context = context;
        this.provider = provider;
    }

}
