package app.imageedit

import app.media.Logger
import faceapp.photoeditor.face.vm.ImageEditViewModel

// Applies the adjustment, retrying up to three times when the bitmap work runs out of memory.
suspend fun ImageAdjustFragment.applyWithRetry() {
    for (retryTime in 0..2) {
        try {
            bitmapProcessor.filterParams = filterParams
            processBitmap()
            val reloadImageSuccess = true
            Logger.d(
                logTag,
                "reloadImage in onFilterSelected, reloadImageSuccess=$reloadImageSuccess"
            )
            return
        } catch (e: OutOfMemoryError) {
            Logger.d(logTag, "BackgroundItem init in onFilterSelected, caught an oom!")
        }

        System.gc()
        Logger.d(logTag, "Out of memory in onFilterSelected, retryTime=${retryTime + 1}")
    }
}
