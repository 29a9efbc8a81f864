/*
 * Reads the display metrics, configuration, package state and connectivity of the Context each
 * call is given, and opens store pages. It holds no state beyond two constant fields. Every
 * function is @JvmStatic and both fields are @JvmField, so Java code can call them on the class
 * without going through an instance.
 */
package app.bitmap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View

/** Display and device helpers. */
object AppUtils {
    /** The object itself, for Java callers that write AppUtils.instance. */
    @JvmField
    val instance: AppUtils = this

    /**
     * Multiplies by the density and does not round, so 8 dp at density 2.75 gives 22.0 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    /** The store app's package. */
    @JvmField
    val marketPackage = "com.android.vending"

    /** Whether the app with this package is installed and enabled. */
    @JvmStatic
    fun isAppEnabled(context: Context, packageName: String?): Boolean = try {
        // A null package name gives false without a lookup. A package that is not installed makes
        // getApplicationInfo throw NameNotFoundException, which is caught below and also gives
        // false.
        packageName != null && context.packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int = app.support.AppHelper.getVersionCode(context)

    /**
     * Pixel width taken from the resources' current display metrics.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The language of the app's current locale, e.g. "en". */
    @JvmStatic
    fun getLanguageCode(context: Context): String = context.resources.configuration.locales[0].language

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Opens the store page of [packageName] (the market app, else the web page). */
    @JvmStatic
    fun openMarket(context: Context, packageName: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start these intents.
        val market = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName"))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: android.content.ActivityNotFoundException) {
            // Used when no app handles the market: URI. If no browser handles this one either, its
            // ActivityNotFoundException reaches the caller.
            context.startActivity(
                android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // Returns false when there is no connectivity service or no active network. The INTERNET
        // capability means the network claims internet access, which is not the same as verified
        // access.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
