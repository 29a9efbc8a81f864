package app.lookup

class RemoveKeyAction(private val key: PreferenceKey<Any?>) {
    suspend fun write(prefs: MutablePreferences) {
        // The mutability check runs before removal, so a frozen preferences object fails without
        // changing.
        prefs.ensureMutable()
        prefs.values.remove(key)
    }
}
