// Stand-in for Firebase Remote Config's cache write: stores the container (there is no disk file here).
package remoteconfig;

import com.google.firebase.remoteconfig.internal.b_2;
import java.util.concurrent.Callable;

public final class ConfigFetchCallable implements Callable<Void> {
    private final ConfigFetchHandler cache;
    private final b_2 container;

    public ConfigFetchCallable(ConfigFetchHandler cache, b_2 container) {
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Void call() {
        cache.cached = container;
        return null;
    }
}
