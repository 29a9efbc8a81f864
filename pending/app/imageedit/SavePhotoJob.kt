package app.imageedit

import app.editor.render.FilterRenderer
import faceapp.photoeditor.face.vm.ImageEditViewModel

/**
 * Same save as ApplySizeJob, but with isEditing set to true.
 */
class SavePhotoJob(private val owner: ImageSizeFragment) {
    suspend fun run() {
        owner.isEditing = true
        (owner.faceHelper.value as FilterRenderer).filters = (owner.vm as ImageEditViewModel).l0
        (owner.faceHelper.value as FilterRenderer).bitmap = (owner.vm as ImageEditViewModel).w
        (owner.faceHelper.value as FilterRenderer).save(false)
    }
}
