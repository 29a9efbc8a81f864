/*
 * Runs the native removal fill; a() turns the certificate JSON into a sha1 list and package name
 * and passes them with the three bitmaps to nRun.
 */
package a.bd.jniutils

import loader.AdConfig2
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import org.json.JSONObject

object RemovalUtils {
    /**
     * Only the init block sets this, so after a failed System.loadLibrary every call to a()
     * repeats the AdConfig2 load.
     */
    private var loaded = false

    init {
        try {
            System.loadLibrary("removal")

            loaded = true
        } catch (t: Throwable) {
            t.printStackTrace()

            loaded = false
        }
    }

    @Keep
    private external fun nRun(sha1: Array<String>, packageName: String, mask: Bitmap, source: Bitmap, output: Bitmap): Int

    /**
     * Fills the masked area of source into output. cer must be JSON with "sha1" and "packageName";
     * a parse failure returns -101. 0 means done.
     */
    fun a(context: Context, cer: String, mask: Bitmap, source: Bitmap, output: Bitmap): Int {
        if (!loaded) {
            AdConfig2.loadLibrary(context, "removal")
        }

        val sha1: Array<String>
        val packageName: String

        try {
            val jsonObj = JSONObject(cer)

            // A missing "sha1" or "packageName" key also throws here and returns -101.
            val sha1Arr = jsonObj.getJSONArray("sha1")
            sha1 = Array(sha1Arr.length()) { "" }

            for (i in sha1.indices) {
                sha1[i] = sha1Arr.getString(i)
            }

            packageName = jsonObj.getString("packageName")
        } catch (t: Exception) {
            t.printStackTrace()

            return -101
        }

        return nRun(sha1, packageName, mask, source, output)
    }
}
