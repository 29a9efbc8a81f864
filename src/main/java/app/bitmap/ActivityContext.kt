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

    /** Whether this call comes within [interval] ms of the previous one; each call is remembered as the latest. */
    fun isOutsideClickFrequently(interval: Long): Boolean {
        val now = System.currentTimeMillis()
        val frequent = now - lastTime < interval
        lastTime = now
        return frequent
    }
}
