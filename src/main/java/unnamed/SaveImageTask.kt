package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import app.bitmap.FileShareUtils
import app.bitmap.ImageSaver
import app.media.Logger
import faceapp.photoeditor.face.activity.ImageCollageActivity
import faceapp.photoeditor.face.databinding.ActivityImageCollageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Saves the collage as it is laid out on screen (the photo as opened beside the edited one) to the device's
 * pictures, then reports the result to the screen: code 0 and the saved path, 256 when it could not be drawn or
 * written. After a save that was only a save, the "saved" panel shows; [onSaved] runs after a successful save.
 */
class SaveImageTask(
    private val activity: ImageCollageActivity,
    private val onSaved: VoidCallback?,
    private val saveOnly: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.vb as ActivityImageCollageBinding
        val collage = withContext(Dispatchers.Main) {
            val view = binding.ivThumbnailResult
            if (view.width <= 0 || view.height <= 0) {
                null
            } else {
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.drawMirror(Canvas(it)) }
            }
        }
        var path = ""
        val saved = collage != null && try {
            path = ImageSaver.saveImagePath(activity, false)
            ImageSaver.saveBitmap(activity, collage, path, FileShareUtils.isScopedStorage(), true)
        } catch (e: Exception) {
            Logger.log(activity.getTAG(), e.toString())
            false
        }
        withContext(Dispatchers.Main) {
            activity.handleSaveResult(if (saved) 0 else 256, path)
            if (saved) {
                ViewUtils.setVisible(binding.layoutSaved, saveOnly)
                onSaved?.invoke()
            }
        }
    }
}
