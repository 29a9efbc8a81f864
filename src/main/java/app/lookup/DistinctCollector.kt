package app.lookup

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class DistinctCollector(
    private val last: Ref.ObjectRef<Any?>,
    private val action: suspend (Any?) -> Unit,
) : FlowCollector<Any?> {
    // Skips nulls and values equal to the last one delivered.
    override suspend fun emit(value: Any?) {
        // Null never reaches action and never replaces last, so a key's removal is ignored until a
        // new value arrives.
        if (value == null || value == last.element) return
        last.element = value
        action(value)
    }
}
