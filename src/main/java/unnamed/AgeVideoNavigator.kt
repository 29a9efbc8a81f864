package unnamed

import android.app.Activity

/** The age video's opener in the new style of the screens: the same screen, opened the same way. */
object AgeVideoNavigator {
    @JvmStatic
    fun open(activity: Activity, category: String?, feature: String?, fromType: Int, paths: ArrayList<String>, mode: Int,
             index: Int) = AgeVideoLauncher.start(activity, category, feature, fromType, paths, mode, index)
}
