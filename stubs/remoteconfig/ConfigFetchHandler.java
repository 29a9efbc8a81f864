// Stand-in for Firebase Remote Config's config cache client (the activated-configs cache) under the name the code
// gives it: the executor its writes run on, and the container it holds.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.b_2;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConfigFetchHandler {
    public final Executor executor = Executors.newSingleThreadExecutor();
    volatile b_2 cached;
}
