/*
 * Forwards value[key] for each LazyValue received; the type parameter ties the key's type to the
 * downstream collector's.
 */
package app.lookup

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: PreferenceKey<T>,
) : FlowCollector<LazyValue> {
    override suspend fun emit(value: LazyValue) {
        collector.emit(value[key])
    }
}
