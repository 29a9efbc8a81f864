/*
 * Kotlin objects whose @JvmStatic members let Java code call bitmap, view, list and
 * storage-permission helpers without an instance; every member except applyVisibility just
 * forwards its arguments to a helper of the same role in another package.
 */
package ui

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.StoragePermissionHelper

/** The age screens' view, picture and permission helpers. */
object BitmapUtils {
    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean = app.bitmap.BitmapUtils.isBitmapValid(bitmap)
}

object ViewUtils {
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = unnamed.ViewUtils.setVisible(view, visible)

    /**
     * The spread operator passes the views on as the target's own vararg parameter rather than as
     * a single array argument.
     */
    @JvmStatic
    fun setClickListener(listener: View.OnClickListener, vararg views: View?) =
        unnamed.ViewUtils.setClickListener(listener, *views)

    /** Gives each view the visibility. */
    @JvmStatic
    fun applyVisibility(visibility: Int, vararg views: View?) {
        // Null entries are skipped; visibility should be one of View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        for (view in views) view?.visibility = visibility
    }
}

object RecyclerViews {
    @JvmStatic
    fun setup(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) = unnamed.RecyclerUtils.setup(recyclerView, adapter)
}

/** The storage permission that a save needs. */
class PermissionHelper(activity: AppCompatActivity) {
    /**
     * Created once per PermissionHelper, so every request goes through a helper bound to the
     * activity given at construction.
     */
    private val helper = StoragePermissionHelper(activity)

    fun request(checkRationale: Boolean, onGranted: () -> Unit) = helper.requestPermissions(checkRationale, onGranted)

    companion object {
        // Needs only a Context, so the check can be made before any PermissionHelper exists.
        @JvmStatic
        fun hasPermission(context: Context): Boolean = StoragePermissionHelper.PermissionChecks.hasStoragePermission(context)
    }
}
