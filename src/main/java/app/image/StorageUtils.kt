package app.image

import config.RemoteConfig
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The cloud storage that the AI tools upload their pictures to before asking the server to process
 * them: files go under the storage root of the server that the server_url setting names.
 */
object StorageUtils {
    private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

    val storageReference: String
        get() = RemoteConfig.getString("server_url", "") + "storage/"

    /** A new object name under [dir]: the time and a random number, then [suffix]. */
    fun buildTimestampedPath(dir: String, suffix: String): String =
        dir + System.currentTimeMillis() + "_" + (Math.random() * 100000).toInt() + suffix

    fun buildPath(dir: String): String = buildTimestampedPath(dir, "")

    /** Uploads the file; 0 when stored, else the error code (1031 no file, 1032 refused, 1033 no connection). */
    fun uploadFile(localPath: String, remotePath: String): Int {
        val file = File(localPath)
        if (!file.isFile) return 1031
        return try {
            val request = Request.Builder().url(storageReference + remotePath)
                .put(file.asRequestBody("application/octet-stream".toMediaType())).build()
            client.newCall(request).execute().use { if (it.isSuccessful) 0 else 1032 }
        } catch (e: Exception) {
            e.printStackTrace()
            1033
        }
    }
}
