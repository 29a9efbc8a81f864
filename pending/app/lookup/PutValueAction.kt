package app.lookup

class PutValueAction(
    private val key: PreferenceKey<Any?>,
    private val value: Any?,
) {
    /**
     * Routes through the indexed setter rather than the raw map, unlike removal.
     */
    suspend fun write(prefs: MutablePreferences) {
        prefs[key] = value
    }
}
