package unnamed;

import config.RemoteConfig;

/** Reads an integer switch of the remote config (the default when it was never fetched). */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static Object read(RemoteConfig store, String group, String key, int defValue) {
        return RemoteConfig.getInt(null, group, key, defValue);
    }
}
