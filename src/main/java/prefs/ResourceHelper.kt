package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.lookup.SettingsStore

/** The settings store, as the avatar editor reads it. */
object ResourceHelper {
    @JvmStatic
    fun isPro(): Boolean = SettingsStore.isPro()

    @JvmStatic
    fun putBoolean(key: Preferences.Key<Boolean>, value: Boolean) = SettingsStore.put(key, value)

    @JvmStatic
    fun getBoolean(key: Preferences.Key<*>, defValue: Boolean): Boolean = SettingsStore.getBoolean(key, defValue)

    @JvmStatic
    fun getString(key: String, defValue: String): String = SettingsStore.getDefaultPrice(key, defValue)

    object Keys {
        /** The one free redraw of a style is still there. */
        @JvmField
        val freeReverseKey = booleanPreferencesKey("avatar_free_reverse")

        /** The free-pro offer is shown in place of the pro button. */
        @JvmStatic
        fun freeProKey(): Preferences.Key<Boolean> = SettingsStore.Keys.freeTryKey
    }
}
