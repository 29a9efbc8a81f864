/*
 * Holds one typed key and value and writes them into the given MutablePreferences, replacing any
 * earlier entry.
 */
package app.lookup

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PutValueAction<T>(
    private val key: Preferences.Key<T>,
    private val value: T,
) {
    suspend fun write(prefs: MutablePreferences) {
        prefs[key] = value
    }
}
