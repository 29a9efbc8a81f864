/*
 * Turns a string-keyed map into typed preference writes, picking each key's type from the runtime
 * class of its value.
 */
package app.lookup

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

class SetMapEntries(private val entries: Map<String, Any?>) {
    // Each supported value is written both to the in-memory cache and the stored preferences.
    suspend fun write(prefs: MutablePreferences) {
        // Null values and types with no branch, such as String, fall through the when: nothing is
        // cached or written, and any stored value under that name remains.
        entries.forEach { (key, value) ->
            when (value) {
                is Int -> {
                    // Only the boxed class decides the branch, so 1 lands here as an Int key while
                    // 1L goes to the Long branch.
                    val k = intPreferencesKey(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Long -> {
                    val k = longPreferencesKey(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Boolean -> {
                    val k = booleanPreferencesKey(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Float -> {
                    val k = floatPreferencesKey(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Double -> {
                    // A bare literal like 1.5 is a Double and comes here; only 1.5f takes the
                    // Float branch above.
                    val k = doublePreferencesKey(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
            }
        }
    }
}
