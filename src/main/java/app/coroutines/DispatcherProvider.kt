package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the dialogs' jobs run on. */
object DispatcherProvider {
    @JvmStatic
    fun createDefault(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
