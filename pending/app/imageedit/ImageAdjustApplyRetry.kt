package app.imageedit

import app.media.Logger
import faceapp.photoeditor.face.vm.ImageEditViewModel

// Applies the adjustment, retrying up to three times when the bitmap work runs out of memory.
suspend fun ImageAdjustFragment.applyWithRetry() {
    val imageEditViewModel = viewModel as ImageEditViewModel
    imageEditViewModel.hasPendingChange = hasPendingChange
    for (retryTime in 0..2) {
        try {
            bitmapProcessor.filterParams = filterParams
            processBitmap()
            val reloadImageSuccess = true
            Logger.d(
                TAG,
                "reloadImage in onFilterSelected, reloadImageSuccess=$reloadImageSuccess"
            )
            return
        } catch (e: OutOfMemoryError) {
            Logger.d(TAG, "BackgroundItem init in onFilterSelected, caught an oom!")
        }

        System.gc()
        Logger.d(TAG, "Out of memory in onFilterSelected, retryTime=${retryTime + 1}")
    }
}
