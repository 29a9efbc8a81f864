package app.logconfig

import android.content.Context

/**
 * Attribution values the Flutter side asks for: the install medium and the SDK extra, as the attribution SDK stored
 * them in the "log_config" preferences (empty when nothing was stored), and the custom params it may ask for once.
 */
object LogSettings {
    var paramsRequested = false

    val params: MutableMap<String, Any?> = LinkedHashMap()

    /** Whether the params were handed over already. */
    fun getState(): Boolean = paramsRequested

    fun getMedium(context: Context): String =
        context.getSharedPreferences("log_config", Context.MODE_PRIVATE).getString("medium", "") ?: ""

    fun getSdkExtra(context: Context, fallback: String?): String =
        context.getSharedPreferences("log_config", Context.MODE_PRIVATE).getString("sdk_extra", fallback ?: "") ?: ""
}
