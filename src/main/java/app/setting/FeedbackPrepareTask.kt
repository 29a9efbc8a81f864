package app.setting

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.ConfigHolder
import unnamed.StringUtils

/** Before the feedback page opens: the device's description it sends is built, when the start did not. */
class FeedbackPrepareTask(private val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = ConfigHolder.getInstance()
        if (holder.value == null) holder.value = StringUtils.build()
    }
}
