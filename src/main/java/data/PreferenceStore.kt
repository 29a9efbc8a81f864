package data

import androidx.datastore.preferences.core.Preferences
import app.lookup.SettingsStore

/** The app's stored settings (app.lookup.SettingsStore), as the first-run language page reads them. */
object PreferenceStore {
    fun getString(key: Preferences.Key<*>, defValue: String?): String? = SettingsStore.getString(key, defValue)

    object Keys {
        /** The chosen language's code. */
        fun language() = SettingsStore.Keys.getLanguageKey()
    }
}
