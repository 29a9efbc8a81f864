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
import app.support.AppHelper
import app.ui3.ActivityRunnable
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.activity.GalleryActivity

internal fun processGooglePhotosSelect(activity: GalleryActivity, item: MediaInfo) {
    val raw = BitmapUtils.loadBitmap(activity, item)
    var bitmap = raw

    if (!BitmapUtils.isValid(bitmap)) return

    val matrix = Matrix()

    // Downscale so that neither side exceeds 1920 pixels
    if (!BitmapUtils.isValid(bitmap)) bitmap = null
    else {
        val w = bitmap!!.width
        val h = bitmap!!.height
        if (w > 1920 || h > 1920) {
            val scale = (1920.0f / w).coerceAtMost(1920.0f / h)
            matrix.preScale(scale, scale)
            bitmap = BitmapUtils.scale(bitmap, scale, scale, false)
        }
    }

    if (!BitmapUtils.isValid(bitmap)) return

    FaceModelProcess.getInstance().reset()
    val model = activity.pickerViewModel
    val scope = activity.lifecycleScope
    model.detectFace(scope, bitmap!!, { faces ->
        // On success
        if (faces.faces.size == 1) {
            val intent = Intent()
            intent.putExtra(AppHelper.decode("", ""), item)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            val string = activity.getString(2131755593)
            ToastUtils.showToast(App.getAppContext(), 0, string)
        }
    }, { errorCode ->
        // On failure
        MainHandler.postDelayed(ActivityRunnable(activity, 20), 500L)
    })
}
