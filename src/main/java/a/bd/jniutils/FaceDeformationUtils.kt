/*
 * Kotlin side of the facedeformation native library. Loading is attempted when the object
 * initializes. initialize falls back to AdConfig2.loadLibrary if that failed, parses a JSON string
 * for a sha1 array and a packageName, and passes them to nInit with face points and image mode and
 * size, returning its handle. runDeformation then uses that handle to have nRun fill a fresh
 * FaceDeformationOutput.
 */
package a.bd.jniutils

import loader.AdConfig2
import android.content.Context
import androidx.annotation.Keep
import org.json.JSONObject

object FaceDeformationUtils {
    private var loaded = false

    init {
        try {
            System.loadLibrary("facedeformation")

            loaded = true
        } catch (t: Throwable) {
            t.printStackTrace()

            loaded = false
        }
    }

    @Keep
    external fun release(handle: Long)

    @Keep
    private external fun nRun(handle: Long, level: Float, adjustMode: Int, posMode: Int, faceNum: Int, output : FaceDeformationOutput)

    /**
     * Enums cross to native code as their ordinal, so reordering AdjustMode or PosMode constants
     * changes the values nRun receives.
     */
    @JvmStatic
    fun runDeformation(handle: Long, level: Float, adjustMode: AdjustMode, posMode: PosMode, faceNum: Int) : FaceDeformationOutput {
        // nRun returns nothing, so its results can reach the caller only through this new object,
        // allocated on every call.
        val output = FaceDeformationOutput()
        
        nRun(handle, level, adjustMode.ordinal, posMode.ordinal, faceNum, output)
        
        return output
    }

    @Keep
    private external fun nInit(sha1: Array<String>, packageName: String, facePoints: FloatArray, imageMode: Int, imageWidth: Int, imageHeight: Int): Long

    /**
     * Returns -101 when the JSON is malformed or lacks sha1 or packageName, and otherwise the
     * value nInit returns.
     */
    fun initialize(context: Context, cer: String, facePoints: FloatArray, imageMode: Int, imageWidth: Int, imageHeight: Int): Long {
        if (!loaded) {
            AdConfig2.loadLibrary(context, "facedeformation")
        }

        val sha1: Array<String>
        val packageName: String

        try {
            val jsonObj = JSONObject(cer)

            val sha1Arr = jsonObj.getJSONArray("sha1")
            // Filled with empty strings only so the array can have a non-null type; each slot is
            // overwritten below.
            sha1 = Array(sha1Arr.length()) { "" }

            for (i in sha1.indices) {
                sha1[i] = sha1Arr.getString(i)
            }

            packageName = jsonObj.getString("packageName")
        } catch (t: Exception) {
            t.printStackTrace()

            return -101
        }

        return nInit(sha1, packageName, facePoints, imageMode, imageWidth, imageHeight)
    }
}
