package app.fileio

import java.io.File
import java.io.InputStream
import java.nio.charset.Charset

/** A text file or stream read whole; null when it can't be read. */
object FileReadUtils {
    @JvmStatic
    fun readFile(file: File, charset: String): String? = try {
        file.readText(charsetOf(charset))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @JvmStatic
    fun readStream(stream: InputStream, charset: String): String? = try {
        stream.use { it.readBytes().toString(charsetOf(charset)) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The named charset, UTF-8 when the name is not one. */
    private fun charsetOf(name: String): Charset = try {
        Charset.forName(name)
    } catch (e: Exception) {
        Charsets.UTF_8
    }
}
