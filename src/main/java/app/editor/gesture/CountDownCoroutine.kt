/*
 * Runs a once-per-second countdown and suspends until it ends: block runs first, then onTick gets
 * count, count minus 1, down to 0, and onFinish runs when the flow stops.
 */
package app.editor.gesture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun CoroutineScope.countDownCoroutine(
    count: Int,
    block: CoroutineScope.() -> Unit,
    onFinish: () -> Unit,
    onTick: (Int) -> Unit
) {
    // For count 3, ticks 3, 2, 1, 0 arrive at about 1, 2, 3 and 4 seconds; a negative count emits
    // nothing. Errors raised before collect, block included, are swallowed, and onFinish also runs
    // on cancellation.
    flow {
        var i = count
        while (i >= 0) {
            delay(1000)
            emit(i)
            i--
        }
    }
        .onStart { this@countDownCoroutine.block() }
        .catch { }
        .onCompletion { onFinish.invoke() }
        .collect { onTick.invoke(it) }

}
