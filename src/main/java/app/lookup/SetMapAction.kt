/*
 * Opens the store from SettingsStore.appContext and writes all entries through SetMapEntries
 * inside a single edit transaction.
 */
package app.lookup

import androidx.datastore.preferences.core.edit

class SetMapAction(private val entries: Map<String, Any?>) {
    suspend fun run() {
        val store = SettingsStore.getDataStore(SettingsStore.appContext)
        store.edit { prefs ->
            SetMapEntries(entries).write(prefs)
        }
    }
}
