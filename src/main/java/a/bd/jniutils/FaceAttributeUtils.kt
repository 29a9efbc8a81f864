/*
 * Kotlin side of the faceattribute native library. Loading is attempted once when the object
 * initializes. initialize calls AdConfig2.loadLibrary if that attempt failed, parses a JSON string
 * holding a sha1 array and a packageName, and passes them to nInit with the model directory and
 * thread count. The handle nInit returns is what run and release take.
 */
package a.bd.jniutils

import loader.AdConfig2
import android.graphics.Bitmap
import androidx.annotation.Keep
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import org.json.JSONObject

object FaceAttributeUtils {
    /**
     * Set by init; it stays false if System.loadLibrary threw.
     */
    private var loaded = false

    init {
        try {
            System.loadLibrary("faceattribute")

            loaded = true
        } catch (t: Throwable) {
            t.printStackTrace()

            loaded = false
        }
    }

    @Keep
    external fun release(handle: Long)

    @Keep
    external fun run(handle: Long, bitmap: Bitmap, landmarks: FloatArray, attributesOut: IntArray): Int

    @Keep
    private external fun nInit(sha1: Array<String?>, packageName: String?, modelDir: String, threadCount: Int): Long

    /**
     * Returns -101 when the JSON is malformed or lacks either key, and otherwise whatever nInit
     * returns.
     */
    fun initialize(activity: ImageEditNewActivity, content: String, modelDir: String, threadCount: Int): Long {
        if (!loaded) {
            AdConfig2.loadLibrary(activity, "faceattribute")
        }

        val sha1: Array<String?>
        val packageName: String

        try {
            val jsonObj = JSONObject(content)

            val sha1Arr = jsonObj.getJSONArray("sha1")
            // Sized from the JSON array, so an empty sha1 array yields an empty array rather than
            // an error.
            sha1 = arrayOfNulls(sha1Arr.length())

            for (i in sha1.indices) {
                sha1[i] = sha1Arr.getString(i)
            }

            packageName = jsonObj.getString("packageName")
        } catch (t: Exception) {
            t.printStackTrace()

            return -101
        }

        return nInit(sha1, packageName, modelDir, threadCount)
    }
}
