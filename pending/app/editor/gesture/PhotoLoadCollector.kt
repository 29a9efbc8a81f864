package app.editor.gesture

import faceapp.photoeditor.face.activity.ImageEditActivity

internal class PhotoLoadCollector(private val activity: ImageEditActivity) {

    suspend fun run() {
        val vm = activity.loadPhotoViewModel
        vm.resultFlow.collect(PhotoLoadEmitter(activity))
    }
}
