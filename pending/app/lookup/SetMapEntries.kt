package app.lookup

import app.lookup.util.PreferenceKeys

class SetMapEntries(private val entries: Map<String, Any?>) {
    // Each supported value is written both to the in-memory cache and the stored preferences.
    suspend fun write(prefs: MutablePreferences) {
        // Values of any type not listed, including null and String, are skipped silently without
        // error.
        entries.forEach { (key, value) ->
            when (value) {
                is Int -> {
                    // Typed keys come from the registry for Int, Long and Boolean, but Float and
                    // Double keys are built directly.
                    val k = PreferenceKeys.intKey(key)
                    // The cache is updated before the stored write, so it can hold a value even if
                    // the edit later fails.
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Long -> {
                    val k = PreferenceKeys.longKey(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Boolean -> {
                    val k = PreferenceKeys.booleanKey(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Float -> {
                    val k = PreferenceKey<Float>(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
                is Double -> {
                    val k = PreferenceKey<Double>(key)
                    SettingsStore.cache[k] = value
                    prefs[k] = value
                }
            }
        }
    }
}
