package app.continuation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers: IO for blocking work such as file writes. */
object DispatcherHolder {
    @JvmStatic
    fun getIO(): CoroutineDispatcher = Dispatchers.IO
}
