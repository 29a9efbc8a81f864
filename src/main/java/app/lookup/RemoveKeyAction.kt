package app.lookup

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class RemoveKeyAction(private val key: Preferences.Key<*>) {
    suspend fun write(prefs: MutablePreferences) {
        // remove checks mutability first, so a frozen preferences object fails without changing.
        prefs.remove(key)
    }
}
