package app.bitmap

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {
    /** Opens [url] in the browser; without one, nothing happens. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
