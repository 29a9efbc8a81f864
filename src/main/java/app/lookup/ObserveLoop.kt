/*
 * Collects source through DistinctCollector, so action sees only non-null values unequal to the
 * shared last reference.
 */
package app.lookup

import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

class ObserveLoop(
    private val source: Flow<Any?>,
    private val last: Ref.ObjectRef<Any?>,
    private val action: suspend (Any?) -> Unit,
) {
    suspend fun run() {
        source.collect(DistinctCollector(last, action))
    }
}
