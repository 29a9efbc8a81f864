package app.bitmap

import android.content.Context
import app.support.AppHelper
import faceapp.photoeditor.face.activity.MainActivity

class ActivityContext(activity: MainActivity) {
    companion object {
        val NAME: String = AppHelper.decodeString("", "")
    }

    var context: Context? = null
    var lastTime: Long = 0
}
