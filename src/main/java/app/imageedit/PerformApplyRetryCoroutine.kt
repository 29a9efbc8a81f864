package app.imageedit

import app.media.Logger

class PerformApplyRetryCoroutine(private val fragment: ImageCurveFragment) {

    suspend fun performApply() {
        var retryCount = 0
        // on out of memory, collect garbage and try again, at most three attempts in total
        while (retryCount <= 2) {
            try {
                fragment.toneProcessor.params = fragment.curveParams
                fragment.renderCurveBitmap()
                Logger.log(fragment.logTag, "reloadImage in onFilterSelected, reloadImageSuccess=true")
                return
            } catch (e: OutOfMemoryError) {
                Logger.log(fragment.logTag, "BackgroundItem init in onFilterSelected, caught an oom!")
            }
            System.gc()
            retryCount++
            Logger.log(fragment.logTag, "Out of memory in onFilterSelected, retryTime=$retryCount")
        }
    }
}
