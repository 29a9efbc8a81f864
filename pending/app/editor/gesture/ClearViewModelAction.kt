package app.editor.gesture

import faceapp.photoeditor.face.activity.GalleryActivity
import faceapp.photoeditor.face.vm.GalleryViewModel

class ClearViewModelAction(
    private val activity: GalleryActivity,
) : Function0<Unit> {
    override fun invoke() {
        val vm = activity.vm
        val clear = vm as GalleryViewModel
        clear.clear()
    }
}
