/*
 * Adapts a collector of plain values to accept LazyValue items, forwarding each item's get(key)
 * result downstream.
 */
package app.lookup

import kotlinx.coroutines.flow.FlowCollector

class MappedCollector(
    private val collector: FlowCollector<Any?>,
    private val key: PreferenceKey<Any?>,
) : FlowCollector<LazyValue> {
    override suspend fun emit(value: LazyValue) {
        collector.emit(value.get(key))
    }
}
