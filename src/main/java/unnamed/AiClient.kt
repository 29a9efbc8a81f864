package unnamed

import android.content.Context
import android.graphics.Bitmap
import app.download.EffectSource
import app.image.StorageUtils
import config.RemoteConfig
import java.io.File
import java.io.FileOutputStream

/**
 * The AI server that the age, baby, avatar and cloth screens send their photos to: the one that the server_url setting
 * names. A request posts the photos (a field naming a device file goes as that file) to cloud/<feature>; the server
 * answers the name of the result it stored, which is then fetched.
 */
object AiClient {
    /** No answer from the server (no connection, or it failed). */
    const val ERROR_NETWORK = 1033

    /** The server answered without a result. */
    const val ERROR_SERVER = 1030

    private fun api() = EffectSource(RemoteConfig.getString("server_url", "") + "cloud/")

    /** Sends [fields] to the [feature] endpoint; the result's bytes and name, or the error code. */
    suspend fun process(feature: String, fields: Map<String, String>): AiAnswer {
        return try {
            val result = api().request(feature, fields)
            val name = result.error?.code ?: ""
            if (result.status != "success" || name.isEmpty()) {
                return AiAnswer(result.error?.code?.toIntOrNull() ?: ERROR_SERVER, null, "")
            }
            val bytes = api().download(StorageUtils.storageReference + name).use { it.bytes() }
            AiAnswer(0, bytes, name)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            AiAnswer(ERROR_NETWORK, null, "")
        }
    }

    /** The feature's folder of temporary files in the app's cache. */
    @JvmStatic
    fun tempDir(context: Context, feature: String): File = File(context.cacheDir, "ai_$feature").apply { mkdirs() }

    /** Writes [bitmap] as a PNG into the feature's temporary folder; its path. */
    @JvmStatic
    fun saveTemp(context: Context, feature: String, name: String, bitmap: Bitmap): String {
        val file = File(tempDir(context, feature), "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}

/** A server answer: code 0 with the result's bytes and stored name, else an error code. */
class AiAnswer(@JvmField val code: Int, @JvmField val bytes: ByteArray?, @JvmField val name: String)
