/*
 * Loads an image and shrinks it so neither side exceeds 1920 pixels. It then runs face detection
 * and classifies gender from the first detected face's landmarks, giving back an Int. Negative
 * values mark failures. sharedFlow exposes GenderResult events to collectors, while results and
 * selectedFaceIndex hold state for callers, though detectGender reads neither.
 */
package faceapp.photoeditor.face.vm

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import detect.FaceDetector
import gender.GenderClassifier
import image.ImageItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import utils.BitmapUtils

class FaceDetectViewModel(private val application: Application) : BaseViewModel(application) {

    sealed class GenderResult {
        object Idle : GenderResult()
        /**
         * gender carries the Int that classification produced.
         */
        data class Done(val gender: Int) : GenderResult()
        data class Error(val errorMsg: String) : GenderResult()
    }

    /**
     * Replay 1 hands the latest result to a new collector; 6 extra buffer slots absorb emissions
     * ahead of slow collectors.
     */
    private val mutableFlow = MutableSharedFlow<GenderResult>(1, 6)
    val sharedFlow: SharedFlow<GenderResult> = mutableFlow

    val results: MutableList<Any?> = ArrayList()
    /**
     * Starts at -1, before any index is set.
     */
    var selectedFaceIndex = -1

    /**
     * Returns the classifier's value on success. It returns -1 for an unloadable image, a missing
     * face or box, or an unknown code. Detector code 1 gives -2 and code 4 gives -3.
     */
    suspend fun detectGender(context: Context, imageUrl: ImageItem): Int {
        val loadImage: Bitmap? = BitmapUtils.loadBitmap(application, imageUrl)
        if (!BitmapUtils.isValid(loadImage)) {
            return -1
        }
        var srcImage: Bitmap? = loadImage
        val matrix = Matrix()
        com.android.billingclient.api.H_2.f("ClMZdUVjPUIodBhhcA==", "JhJVOUEd")
        com.android.billingclient.api.H_2.f("BHUEclJuLE0gdAdpeA==", "Bkk1cZrd")
        // Downscale so that neither side exceeds 1920 px
        if (BitmapUtils.isValid(srcImage)) {
            val width = srcImage!!.width
            val height = srcImage.height
            if (width > 1920 || height > 1920) {
                val scale = 1920f
                // The smaller ratio keeps both sides within the limit and preserves aspect:
                // 3840x2160 gives min(0.5, 0.889)=0.5, so 1920x1080.
                val scale2 = (scale / width).coerceAtMost(scale / height)
                matrix.preScale(scale2, scale2)
                srcImage = BitmapUtils.scale(srcImage, scale2, scale2, false)
            }
        } else {
            srcImage = null
        }
        if (!BitmapUtils.isValid(srcImage)) {
            return -1
        }
        val result = FaceDetector(context).detect(srcImage!!)
        // Code 0: faces found, 1: -2, 4: -3, anything else: -1
        val code = result.code
        if (code == 0) {
            if (result.faces != null && !result.faces.isEmpty()) {
                // Only the first detected face is used; a null box falls through to -1.
                val face = result.faces[0]
                if (face.box != null) {
                    val list = result.details
                    // Classification uses the scaled bitmap and the first detail's landmarks.
                    return GenderClassifier.classify(context, srcImage, list[0].landmarks!!)
                }
            }
        } else if (code == 1) {
            return -2
        } else if (code == 4) {
            return -3
        }
        // Code 0 with no faces also ends here.
        return -1
    }
}
