package app.editor.gesture

import androidx.activity.OnBackPressedCallback
import faceapp.photoeditor.face.activity.ChoosePhotoActivity

class BackPressCallback(private val activity: ChoosePhotoActivity) : (OnBackPressedCallback) -> Unit {
    override operator fun invoke(callback: OnBackPressedCallback) {
        if (activity.binding.layoutGallery.progress == 0f) {
            activity.animateGallery(0f, 1f, false)
        } else {
            activity.finish()
        }
    }
}
