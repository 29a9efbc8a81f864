package unnamed

import faceapp.photoeditor.face.activity.portrait.PortraitHistoryActivity
import faceapp.photoeditor.face.activity.portrait.deleteSelectedCoroutine
import faceapp.photoeditor.face.activity.portrait.initHistoryDataCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The history screen's background work: 0 deletes the selected requests, else loads the list. */
class PortraitHistoryJob(
    private val activity: PortraitHistoryActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (type.toInt() == 0) activity.deleteSelectedCoroutine() else activity.initHistoryDataCoroutine()
    }
}
