package app.download

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/** Fetches a file over HTTP; the download manager reads the body and writes it to disk. */
open class DownloadSource(protected val client: OkHttpClient = OkHttpClient()) {

    /** The body of a successful GET of [url]; any other answer throws. */
    suspend fun download(url: String): ResponseBody = withContext(Dispatchers.IO) {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        response.body!!
    }
}
