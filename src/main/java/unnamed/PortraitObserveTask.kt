package unnamed

import androidx.lifecycle.lifecycleScope
import app.lookup.SettingsStore
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Keeps the result screen's pro flag on the stored one, read through [flag]. */
class PortraitObserveTask(
    private val activity: PortraitResultActivity,
    private val flag: (Any?) -> Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.proState.value = flag(SettingsStore.isEnabled())
        SettingsStore.observe(SettingsStore.Keys.isPro, activity.lifecycleScope) { activity.proState.value = flag(it) }
    }
}
