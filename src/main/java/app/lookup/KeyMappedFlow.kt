/*
 * A collector, not a flow: it turns each Preferences snapshot into the key's value, emitting null
 * downstream when absent.
 */
package app.lookup

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KeyMappedFlow<T>(
    private val source: FlowCollector<T?>,
    private val key: Preferences.Key<T>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        source.emit(value[key])
    }
}
