package unnamed;

/** Build facts of the app. */
public final class AppConfig {
    /** The store this build is made for. */
    public static String channel = "google_play";

    /** The app's build facts and remote switches, as the screens read them. */
    public static final AppConfig INSTANCE = new AppConfig();

    public static final String TAG = "AppConfig";

    public boolean isPro() {
        return app.lookup.SettingsStore.INSTANCE.isPro();
    }

    /** A remote switch; [defValue] while the remote settings do not name it. */
    public static boolean getFlag(RemoteFlag flag, boolean defValue) {
        String value = config.RemoteConfig.getString(flag.key, null);
        return value == null || value.isEmpty() ? defValue : Boolean.parseBoolean(value);
    }
}
