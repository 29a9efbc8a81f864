package billing

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.lookup.SettingsStore

/** The pro state and prices of the settings store, as the age screens read them. */
object ProManager {
    @JvmStatic
    fun isPro(): Boolean = SettingsStore.isPro()

    @JvmStatic
    fun <T> putValue(key: Preferences.Key<T>, value: T) = SettingsStore.put(key, value)

    @JvmStatic
    fun getPrice(sku: String, defaultPrice: String): String = SettingsStore.getDefaultPrice(sku, defaultPrice)

    object Keys {
        /** Where the free-pro offer stands (5: its page was opened from an editor). */
        @JvmStatic
        fun freeProKey(): Preferences.Key<Int> = intPreferencesKey("free_pro_state")
    }
}
