/*
 * Kotlin side of the persondetection native library. Loading is attempted when the object
 * initializes. initialize calls AdConfig2.loadLibrary if that failed, reads a sha1 array and a
 * packageName from JSON, and passes them to nInit with the model directory and fixed thresholds.
 * The returned handle feeds run, which returns a FloatArray, and release.
 */
package a.bd.jniutils

import loader.AdConfig2
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import org.json.JSONObject

object HumanDetectionUtils {
    private var loaded = false

    init {
        try {
            System.loadLibrary("persondetection")

            loaded = true
        } catch (t: Throwable) {
            t.printStackTrace()

            loaded = false
        }
    }

    @Keep
    external fun release(handle: Long)

    @Keep
    external fun run(handle: Long, bitmap: Bitmap): FloatArray

    @Keep
    private external fun nInit(sha1: Array<String>, packageName: String, modelDir: String, confThresh: Float, nmsThresh: Float): Long

    /**
     * Returns -101 on malformed JSON or a missing key, and otherwise nInit's handle.
     */
    fun initialize(context: Context, content: String, modelDir: String): Long {
        if (!loaded) {
            AdConfig2.loadLibrary(context, "persondetection")
        }

        val sha1: Array<String>
        val packageName: String

        try {
            val jsonObj = JSONObject(content)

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

        // The thresholds are fixed here; callers cannot change them through initialize.
        val confThresh = 0.6f
        val nmsThresh = 0.5f

        return nInit(sha1, packageName, modelDir, confThresh, nmsThresh)
    }
}
