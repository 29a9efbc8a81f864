package app.editor.gesture

import faceapp.photoeditor.face.activity.ImageEditResultActivity

internal class ImageEditResultInitJob(private val activity: ImageEditResultActivity) {

    suspend fun run() {
        activity.vm.resultFlow
            .collect(ImageEditResultStateEmitter(activity))
    }
}
