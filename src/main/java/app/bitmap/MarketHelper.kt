/*
 * Checks whether the store app is installed and enabled, and opens this app's details page inside
 * it.
 */
package app.bitmap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app's page in the Play Store app. */
object MarketHelper {
    @JvmStatic
    fun canOpen(context: Context): Boolean = AppUtils.isAppEnabled(context, AppUtils.marketPackage)

    @JvmStatic
    fun open(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        // Limits the intent to the store app, with no web fallback, so call canOpen first.
        intent.setPackage(AppUtils.marketPackage)
        activity.startActivity(intent)
    }
}
