package unnamed;

import config.RemoteConfig;

/** The remote-config store that the tool bar reads. */
public final class RemoteConfigs {
    public static final RemoteConfig store = RemoteConfig.INSTANCE;

    private RemoteConfigs() {
    }
}
