package unnamed

import android.content.Context
import android.view.View

/** Display-size conversions for the screen code. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** The same with the screen's own density, for views that draw without a context at hand. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** A short screen (under 640 dp high) has no room for the home banner. */
    @JvmStatic
    fun isCompactScreen(context: Context): Boolean = context.resources.configuration.screenHeightDp < 640

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The push-message topic of this device: its locale's country. */
    @JvmStatic
    fun getTopic(context: Context): String = context.resources.configuration.locales[0].country.lowercase()

    @JvmStatic
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    @JvmStatic
    fun density(context: Context): Float = getDensity(context)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** A wide window (a tablet or landscape): side panels get a fixed width. */
    @JvmStatic
    fun isWideLayout(context: Context): Boolean = context.resources.configuration.screenWidthDp >= 600

    /** No ads are shown (a pro user). */
    @JvmStatic
    fun isAdFree(): Boolean = app.lookup.SettingsStore.isPro()
}
