/*
 * Checks a permission against App.appContext, so no activity is needed; the result is true only
 * when the check returns PERMISSION_GRANTED.
 */
package app.media

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import faceapp.photoeditor.face.App

object PermissionUtils {
    /** Whether the app holds [permission]. */
    @JvmStatic
    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(App.appContext, permission) == PackageManager.PERMISSION_GRANTED
}
