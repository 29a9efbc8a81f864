/*
 * Runs face detection on a copy of a bitmap and reports the outcome on the main thread through
 * exactly one of two callbacks, or neither for unlisted statuses.
 */
package app.landmark

import android.graphics.Bitmap
import image.FaceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetectTaskCoroutine(
    private val bitmap: Bitmap,
    private val faceModelProcess: FaceModelProcess,
    private val onSuccess: (FaceResult) -> Unit,
    private val onFailure: (Int) -> Unit
) {
    suspend fun run() {
        try {
            // Detection works on a mutable copy, leaving the caller's bitmap as is; a null config
            // throws here and is reported as failure 3.
            val tmp = bitmap.copy(bitmap.config!!, true)
            val detectResult = faceModelProcess.detectInImage(tmp, 0.06f)


            withContext(Dispatchers.Main) {
                // code 0 is a finished detection; finding no faces is reported as failure 3
                when (detectResult.status) {
                    0 -> {
                        if (detectResult.faceInfos.isNotEmpty()) {
                            onSuccess(detectResult)

                        } else {
                            onFailure(3)
                        }
                    }

                    // Statuses 1, 3 and 4 are passed through unchanged as failure codes; any other
                    // status calls neither callback.
                    1, 3, 4 -> {
                        onFailure(detectResult.status)
                    }
                }
            }


        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onFailure(3)
            }
        }
    }
}
