package app.editor.gesture

import faceapp.photoeditor.face.activity.ChoosePhotoActivity

class RefreshGalleryAction(private val activity: ChoosePhotoActivity) {
    operator fun invoke() {
        activity.vm.refresh()
    }
}
