package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Starts the screen code's coroutines; a null context means the scope's own. */
object CoroutineLauncher {
    /** mask is the caller's default-argument mask; a null context stands for the default. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** Shows a screen's content in its compose view: the content is composed once, when it is set. */
    @JvmStatic
    fun setComposeContent(view: androidx.compose.ui.platform.ComposeView, content: ComposableBlock) {
        content.invoke(UiComposer(view), 0)
    }

    /** Shows the home screen's content in its compose view. */
    @JvmStatic
    fun setComposeContent(view: androidx.compose.ui.platform.ComposeView, content: ComposeContent) = content.invoke(view)

    /** Shows a screen's content in its compose view (built there as views). */
    @JvmStatic
    fun setContent(view: androidx.compose.ui.platform.ComposeView, content: ComposableContent) {
        content.invoke(UiComposer(view), 0)
    }

    /** Runs [block] in [context] and gives back its result (the caller's continuation is the last argument). */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
