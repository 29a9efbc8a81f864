/*
 * Coroutine body for the portrait select screen that, when invoked, builds one of two helpers
 * around the activity, chosen by the type byte.
 */
package unnamed

import app.portrait.listeners.PortraitInitDataCoroutine
import app.portrait.listeners.PortraitInitViewCoroutine
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The styles screen's coroutines: 1 shows the request's progress and results; 2 shows stored results. */
class SelectTask(
    private val activity: PortraitSelectActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only type 1 selects the data helper; any other value falls through to the view helper.
        if (type.toInt() == 1) PortraitInitDataCoroutine(activity) else PortraitInitViewCoroutine(activity)
    }
}
