/*
 * Clears the owner's editing flag, copies the view model's filter parameters and current bitmap
 * into the face helper, then calls save with false.
 */
package app.imageedit

import app.editor.render.FilterRenderer
import faceapp.photoeditor.face.vm.ImageEditViewModel

class ApplySizeJob(private val owner: ImageSizeFragment) {
    suspend fun run() {
        owner.isEditing = false
        owner.faceHelper.value.filters = owner.viewModel.filterParams
        owner.faceHelper.value.bitmap = owner.viewModel.currentBitmap
        owner.faceHelper.value.save(false)
    }
}
