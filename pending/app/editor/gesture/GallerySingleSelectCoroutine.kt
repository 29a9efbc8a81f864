package app.editor.gesture

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.bitmap.BitmapUtils
import app.bitmap.ToastUtils
import app.landmark.FaceModelProcess
import app.media.MediaInfo
import app.support.AppHelper
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.activity.GalleryActivity

internal fun processSingleSelect(item: MediaInfo?, activity: GalleryActivity) {
    if (item == null) return

    val bitmap = BitmapUtils.loadBitmap(activity, item)
    if (!BitmapUtils.isValid(bitmap)) return

    FaceModelProcess.getInstance().reset()
    val model = activity.pickerViewModel
    val scope = activity.lifecycleScope
    model.detectFace(scope, bitmap!!, { faces ->
        // Only a picture with exactly one face is returned to the caller
        if (faces.faces.size == 1) {
            val intent = Intent()
            intent.putExtra(AppHelper.decode("", ""), item)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            val string = activity.getString(2131755593)
            ToastUtils.showToast(App.getAppContext(), 0, string)
        }
    }, {
        activity.onFaceDetectFailed()
    })
}
