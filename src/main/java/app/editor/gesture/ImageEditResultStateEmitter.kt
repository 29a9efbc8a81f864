package app.editor.gesture

import app.image.SaveResult2
import faceapp.photoeditor.face.activity.ImageEditResultActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ImageEditResultStateEmitter(private val activity: ImageEditResultActivity) : FlowCollector<SaveResult2> {

    override suspend fun emit(value: SaveResult2) {
        when (value) {
            is SaveResult2.Progress -> Unit
            is SaveResult2.Done -> activity.onSaveResult(0, value.savedPath)
            is SaveResult2.Error -> activity.onSaveResult(value.errorCode, "")
        }
    }
}
