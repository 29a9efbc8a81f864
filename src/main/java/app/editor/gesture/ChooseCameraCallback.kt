package app.editor.gesture

import app.bitmap.PhotoFileHelper
import faceapp.photoeditor.face.activity.ChoosePhotoActivity

/** The camera cell, once photos may be read: takes a photo with the camera app. */
class ChooseCameraCallback(private val activity: ChoosePhotoActivity) : () -> Unit {
    override fun invoke() {
        activity.captureUri = PhotoFileHelper.startCameraCapture(activity, 1)
    }
}
