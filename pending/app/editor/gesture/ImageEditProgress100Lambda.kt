package app.editor.gesture

import faceapp.photoeditor.face.activity.ImageEditActivity

internal class ImageEditProgress100Lambda(private val activity: ImageEditActivity) : () -> Unit {

    override fun invoke() {
        activity.updateProgress(100, 100L)
    }

}
