/*
 * Starts AgeVideoActivity with the picker's choice. Every argument travels as an intent extra
 * under a key from PropertyKeys.decode.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import faceapp.photoeditor.face.activity.age.AgeVideoActivity

/** Opens the age video on the chosen photos, with the feature that asked for it. */
object AgeVideoLauncher {
    @JvmStatic
    fun start(activity: Activity, category: String?, feature: String?, fromType: Int, paths: ArrayList<String>, mode: Int,
              index: Int) {
        val intent = Intent(activity, AgeVideoActivity::class.java)
        intent.putExtra(PropertyKeys.decode("", ""), category)
        intent.putExtra(PropertyKeys.decode("", ""), feature)
        intent.putExtra(PropertyKeys.decode("", ""), fromType)
        intent.putExtra(PropertyKeys.decode("", ""), mode)
        intent.putExtra(PropertyKeys.decode("", ""), index)
        // The paths go as a string ArrayList, which AgeVideoAction reads back with
        // getStringArrayListExtra.
        intent.putStringArrayListExtra(PropertyKeys.decode("", ""), paths)
        // Starting from the caller's activity keeps the new screen in the same task.
        activity.startActivity(intent)
    }
}
