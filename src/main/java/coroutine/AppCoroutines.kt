package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The app's coroutine contexts. */
object AppCoroutines {
    /** The dispatcher for plain background work. */
    fun createDefault(): CoroutineDispatcher = Dispatchers.Default
}
