package app.lookup

import kotlinx.coroutines.flow.FlowCollector

class KeyMappedFlow<T>(
    private val source: FlowCollector<T>,
    private val key: PreferenceKey<T>,
) : FlowCollector<LazyValue> {
    /**
     * Each snapshot emits the value under this key, including null when absent.
     */
    override suspend fun emit(value: LazyValue) {
        source.emit(value[key])
    }
}
