/*
 * Wraps a LazyValue flow as a flow of one key's values; every collect call subscribes to the
 * source anew through MappedCollector.
 */
package app.lookup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val source: Flow<LazyValue>,
    private val key: PreferenceKey<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappedCollector(collector, key))
    }
}
