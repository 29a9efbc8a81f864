package unnamed

import app.editor.gesture.InitDataCollector
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The picker's timed work: 2 the age-video slots are counted, 4 a new baby choice starts empty, 6 the baby
 * guide closes after a while, 7/8 the portrait or gallery tip shows for a while, 9 the four age-video photos go
 * to the age video, 22 the gallery's folders and photos are followed while the picker is shown.
 */
class ChoosePhotoTask(private val activity: ChoosePhotoActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            2 -> activity.updateSelectionState()
            4 -> {
                activity.firstImage = null
                activity.secondImage = null
            }
            6 -> {
                delay(TIP_MS)
                activity.guidePopup?.dismiss()
                activity.guidePopup = null
            }
            7, 8 -> {
                activity.tipVisible.value = true
                delay(TIP_MS)
                activity.tipVisible.value = false
            }
            9 -> {
                val state = activity.ageVideoState
                state.processing.value = true
                val paths = ArrayList(state.images.filter { it.type != -1 }.mapNotNull { it.path })
                AgeVideoLauncher.start(activity, activity.getCategory(), activity.getFeatureName(), activity.getFromType(),
                    paths, 0, 0)
                state.processing.value = false
            }
            22 -> InitDataCollector(activity).collect()
        }
    }

    private companion object {
        const val TIP_MS = 3000L
    }
}
