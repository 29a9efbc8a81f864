// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: its activated-configs cache and its executor.
package remoteconfig;

import java.util.concurrent.Executor;

public final class RemoteConfigClient {
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    public final Executor executor = fetchHandler.executor;
}
