/*
 * Kotlin side of the facelandmarks native library. Loading is attempted when the object
 * initializes. initialize calls AdConfig2.loadLibrary if that failed, reads a sha1 array and a
 * packageName from JSON, and passes them to nInit with a model directory and a Config, returning a
 * handle. nRun and release take that handle.
 */
package a.bd.jniutils

import loader.AdConfig2
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import org.json.JSONObject

object FaceLandmarksUtils {
    private var loaded = false

    init {
        try {
            System.loadLibrary("facelandmarks")

            loaded = true
        } catch (t: Throwable) {
            t.printStackTrace()

            loaded = false
        }
    }

    @Keep
    external fun release(handle: Long)

    @Keep
    external fun nRun(handle: Long, bitmap: Bitmap, autoRemouldCrop: Boolean, faceInfoDefault: FaceInfo)

    @Keep
    private external fun nInit(sha1: Array<String>, packageName: String, modelDir: String, config: Config): Long

    /**
     * Returns -101 when the JSON cannot be parsed or lacks a key, and otherwise the value nInit
     * returns.
     */
    fun initialize(context: Context, content: String, modelDir: String, config: Config): Long {
        if (!loaded) {
            AdConfig2.loadLibrary(context, "facelandmarks")
        }

        val sha1: Array<String>
        val packageName: String

        try {
            val jsonObj = JSONObject(content)

            val sha1Arr = jsonObj.getJSONArray("sha1")
            // Filled with empty strings so the array can have a non-null type; the loop overwrites
            // every slot.
            sha1 = Array(sha1Arr.length()) { "" }

            for (i in sha1.indices) {
                sha1[i] = sha1Arr.getString(i)
            }

            packageName = jsonObj.getString("packageName")
        } catch (t: Exception) {
            t.printStackTrace()

            return -101
        }

        return nInit(sha1, packageName, modelDir, config)
    }
}
