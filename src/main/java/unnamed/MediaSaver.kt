package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import app.bitmap.BitmapUtils
import app.bitmap.FileShareUtils
import java.io.File
import java.io.FileOutputStream

/** Saves the AI screens' results into the device's pictures and movies, where the gallery finds them. */
object MediaSaver {
    /** The picture as a PNG in the app's pictures folder; its path, or null when it could not be written. */
    @JvmStatic
    fun saveImage(context: Context, bitmap: Bitmap?): String? {
        if (!BitmapUtils.isBitmapValid(bitmap)) return null
        return write(context, File(FileShareUtils.getSavePath()), ".png") { out ->
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }

    /** A copy of the video file in the app's movies folder; its path, or null when it could not be written. */
    @JvmStatic
    fun saveVideo(context: Context, video: File): String? {
        if (!video.isFile) return null
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "FacePic")
        val extension = video.name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        return write(context, dir, extension) { out -> video.inputStream().use { it.copyTo(out) } }
    }

    private fun write(context: Context, dir: File, extension: String, body: (FileOutputStream) -> Any?): String? {
        return try {
            dir.mkdirs()
            val file = File(dir, "FacePic_" + System.currentTimeMillis() + extension)
            FileOutputStream(file).use { body(it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            file.path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
