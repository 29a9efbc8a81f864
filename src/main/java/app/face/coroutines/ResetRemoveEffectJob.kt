/*
 * Emits a 100 percent progress result on the view model's bitmapResultFlow.
 */
package app.face.coroutines

import app.image.BitmapResult
import faceapp.photoeditor.face.vm.ImageEditViewModel

class ResetRemoveEffectJob(
    private val viewModel: ImageEditViewModel
) {
    suspend fun run() {
        viewModel.bitmapResultFlow.emit(BitmapResult.Progress(100))
    }
}
