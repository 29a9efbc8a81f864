/*
 * Returns Dispatchers.Main as a CoroutineContext for withContext or launch.
 */
package app.device

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object CoroutineContexts {
    /** The main (UI) thread. */
    @JvmStatic
    fun ui(): CoroutineContext = Dispatchers.Main
}
