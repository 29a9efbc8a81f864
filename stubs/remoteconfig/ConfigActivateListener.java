// Stand-in for Firebase Remote Config's cache update after a write: the written container is the answer.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

public final class ConfigActivateListener implements SuccessContinuation<Void, b_2> {
    private final ConfigFetchHandler cache;
    private final b_2 container;

    public ConfigActivateListener(ConfigFetchHandler cache, b_2 container) {
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Task<b_2> then(Void unused) {
        return Tasks.forResult(cache.cached == null ? container : cache.cached);
    }
}
