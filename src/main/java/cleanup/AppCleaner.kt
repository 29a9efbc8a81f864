package cleanup

import android.app.Activity

/** Closes the app's screens before the process ends. */
object AppCleaner {
    @JvmStatic
    fun finishAll(activity: Activity) {
        activity.finishAffinity()
    }
}
