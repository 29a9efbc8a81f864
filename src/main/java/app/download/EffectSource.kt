package app.download

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * The cloud effects server under [baseUrl]: [request] sends a photo with its fields and answers
 * the server's status; the result files are then fetched with [download].
 */
class EffectSource(private val baseUrl: String) : DownloadSource() {

    class Error(val code: String?, val message: String?)

    class Result(val status: String?, val error: Error?)

    /** Posts [fields] to [path]; a field that names a file on the device is sent as that file. */
    suspend fun request(path: String, fields: Map<String, String>): Result = withContext(Dispatchers.IO) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((name, value) in fields) {
            val file = File(value)
            if (value.isNotEmpty() && file.isFile) {
                body.addFormDataPart(name, file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            } else {
                body.addFormDataPart(name, value)
            }
        }
        val call = client.newCall(Request.Builder().url(baseUrl + path).post(body.build()).build())
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val json = JSONObject(response.body!!.string())
            val error = json.optJSONObject("error")
            Result(
                json.optString("status"),
                error?.let { Error(it.optString("code"), it.optString("message")) }
            )
        }
    }
}
