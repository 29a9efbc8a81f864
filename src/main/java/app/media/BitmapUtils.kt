package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream

object BitmapUtils {

    @JvmStatic
    fun isUsable(bitmap: Bitmap?): Boolean =
        bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0

    @Suppress("all")
    @JvmStatic
    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
            bitmap.isRecycled
            return
        }
    }

    @JvmStatic
    fun decodeBytes(bitmapPixel: ByteArray, options: BitmapFactory.Options?): Bitmap? {
        var bitmap: Bitmap? = null
        var i = 2
        do {
            try {
                bitmap = BitmapFactory.decodeByteArray(bitmapPixel, 0, bitmapPixel.size, options)
                if (bitmap == null) return null
            } catch (ex: OutOfMemoryError) {
                System.gc()
                ex.stackTraceToString()
                ex.printStackTrace()
                // Halve the decoded size before giving up
                if (options != null) options.inSampleSize = options.inSampleSize shl 1
                i--
            } catch (ex: NullPointerException) {
                ex.stackTraceToString()
                ex.printStackTrace()
                return null
            } catch (ex: SecurityException) {
                ex.stackTraceToString()
                ex.printStackTrace()
                return null
            } catch (ex: Exception) {
                ex.stackTraceToString()
                ex.printStackTrace()
                return null
            }
        } while (bitmap == null && i >= 0)
        if (bitmap == null) {
            throw OutOfMemoryError()
        }
        return bitmap
    }

    @JvmStatic
    fun decodeUri(context: Context, uri: Uri?, options: BitmapFactory.Options?): Bitmap? {
        var inputStream: InputStream? = null
        if (uri == null) {
            return null
        }
        return try {
            inputStream = context.contentResolver.openInputStream(uri)
            val decodeStream: Bitmap? = BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            decodeStream
        } catch (e2: FileNotFoundException) {
            e2.printStackTrace()
            try {
                inputStream?.close()
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            null
        } catch (e4: Exception) {
            e4.printStackTrace()
            try {
                inputStream?.close()
            } catch (e5: Exception) {
                e5.printStackTrace()
            }
            null
        } catch (th: Throwable) {
            try {
                inputStream?.close()
            } catch (e6: Exception) {
                e6.printStackTrace()
            }
            throw th
        }
    }
}
