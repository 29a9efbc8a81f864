package app.editor.gesture

import faceapp.photoeditor.face.activity.ImageEditActivity

internal class ImageEditProgressIncrementLambda(private val activity: ImageEditActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        activity.updateProgress(activity.progress + 20, 100L)
    }

}
