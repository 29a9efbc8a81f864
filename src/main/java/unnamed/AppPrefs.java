package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.lookup.SettingsStore;

/** The tool bar's view of the settings store: values under PrefKey keys, and the "new function" dots by type. */
public final class AppPrefs {
    public static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
    }

    public static boolean getBoolean(PrefKey key, boolean defValue) {
        return SettingsStore.INSTANCE.getBoolean(key.key, defValue);
    }

    public static int getInt(PrefKey key, int defValue) {
        return SettingsStore.INSTANCE.getInt(key.key, defValue);
    }

    @SuppressWarnings("unchecked")
    public static void put(PrefKey key, Object value) {
        SettingsStore.INSTANCE.put((Preferences.Key<Object>) key.key, value);
    }

    private static Preferences.Key<Boolean> newFunctionKey(int type) {
        return PreferencesKeys.booleanKey("new_function_" + type);
    }

    /** True until the function of this type was opened once. */
    public static boolean isNewFunction(AppPrefs prefs, int type) {
        return SettingsStore.INSTANCE.getBoolean(newFunctionKey(type), true);
    }

    public static void setNewFunction(int type, boolean isNew) {
        SettingsStore.INSTANCE.put(newFunctionKey(type), isNew);
    }

    /** The function's first-open dot (read under new PrefKey(prefix + type)) is off from now on. */
    public static void markFunctionSeen(int type) {
        put(new PrefKey(StringCipher.decode("", "") + type), Boolean.FALSE);
    }
}
