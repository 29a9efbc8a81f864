package app.editor.gesture

import faceapp.photoeditor.face.activity.ImageEditActivity
import kotlinx.coroutines.CoroutineScope

internal class ImageEditProgress20Lambda(private val activity: ImageEditActivity) : (CoroutineScope) -> Unit {

    override fun invoke(it: CoroutineScope) {
        activity.updateProgress(20, 100L)
    }

}
