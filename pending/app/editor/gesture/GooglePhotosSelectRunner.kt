package app.editor.gesture

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import androidx.lifecycle.lifecycleScope
import app.bitmap.BitmapUtils
import app.bitmap.ToastUtils
import app.landmark.FaceModelProcess
import app.media.MainHandler
import app.media.MediaInfo
import app.picker.PickerViewModel
import app.support.AppHelper
import app.ui3.ViewActionRunnable
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import kotlinx.coroutines.CoroutineScope

class GooglePhotosSelectRunner(
    private val activity: ChoosePhotoActivity,
    private val item: MediaInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var bitmap = BitmapUtils.loadMediaBitmap(activity, item)
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            return
        }
        val matrix = Matrix()
        AppHelper.decodeString("", "")
        AppHelper.decodeString("", "")
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            bitmap = null
        } else {
            val originalWidth = bitmap!!.width
            val originalHeight = bitmap.height
            if (originalWidth > 1920 || originalHeight > 1920) {
                val scale = (1920.toFloat() / originalWidth.toFloat())
                    .coerceAtMost(1920.toFloat() / originalHeight.toFloat())
                matrix.preScale(scale, scale)
                bitmap = BitmapUtils.scaleBitmap(bitmap, scale, scale, false)
            }
        }

        if (BitmapUtils.isBitmapValid(bitmap)) {
            PickerViewModel.getInstance().cancelDetection()
            val faceDetector = FaceModelProcess(activity)
            faceDetector.detectAsync(
                activity.lifecycleScope,
                bitmap!!,
                { imageInfo ->
                    if (imageInfo.images.size == 1) {
                        val intent = Intent()
                        intent.putExtra(AppHelper.decodeString("", ""), item)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        ToastUtils.showToast(App.appContext, 0, activity.getString(2131755593))
                    }
                },
                { _ ->
                    MainHandler.postDelayed(ViewActionRunnable(activity, 12), 500)
                }
            )
        }
    }
}
