/*
 * Same shape as MappedFlow, but each collection routes source items through ObserveMapCollector,
 * which reads them with the index operator.
 */
package app.lookup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveFlow(
    private val source: Flow<LazyValue>,
    private val key: PreferenceKey<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ObserveMapCollector(collector, key))
    }
}
