package utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppUtils {
    /** The dispatcher for CPU work. */
    @JvmStatic
    fun createDefault(): CoroutineDispatcher = Dispatchers.Default
}
