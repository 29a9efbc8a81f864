package app.bitmap

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore
import app.photo.util.Http2Utils
import app.media.FileUtils
import app.support.AppHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ImageSaver {
    private val logTag = AppHelper.decodeString("", "")
    val emptyIntArray = SampleSizes.getSizes()

    fun getScaledSize(bitmap: Bitmap?, targetWidth: Int): Point {
        val originalWidth = bitmap?.width?.toFloat() ?: 1920f
        val originalHeight = bitmap?.height?.toFloat() ?: 1920f
        val scaledHeight = (originalHeight / originalWidth * targetWidth).toInt()
        if (targetWidth == 0 || scaledHeight == 0) {
            Http2Utils.concatIntsAndStrings(
                "bmpWidth = ",
                targetWidth,
                ", bmpHeight = ",
                scaledHeight
            )
            val tag = logTag
            AppContext.recordError(IllegalArgumentException(
                AppHelper.decodeString("", "")))
            return if (originalWidth != 0f && originalHeight != 0f) {
                Point(originalWidth.toInt(), originalHeight.toInt())
            } else {
                Point(targetWidth, scaledHeight)
            }
        }
        return Point(targetWidth, scaledHeight)
    }

    fun saveImagePath(context: Context, isJpeg: Boolean = false): String {
        val name = AppHelper.decodeString("", "")
        if (AppContext.isScopedStorage()) {
            return insertImageToMediaStore(name, context, isJpeg).toString()
        } else {
            val root = AppContext.getSavePath()
            val dir = File(root)
            if (dir.exists() && !dir.isDirectory) dir.delete()
            if (!dir.exists()) dir.mkdirs()
            val filePath = Http2Utils.joinStrings(root, "/", name)
            return FileUtils.createTimestampedName(
                filePath,
                if (isJpeg) AppHelper.decodeString("", "")
                else AppHelper.decodeString("", "")
            )
        }
    }

    fun insertImageToMediaStore(name: String, context: Context, isJpeg: Boolean): Uri? {
        val values = ContentValues()
        val displayName = FileUtils.createTimestampedName(
            name,
            if (isJpeg) AppHelper.decodeString("", "")
            else AppHelper.decodeString("", "")
        )
        values.put(AppHelper.decodeString("", ""), displayName)
        values.put(
            AppHelper.decodeString("", ""),
            if (isJpeg) AppHelper.decodeString("", "")
            else AppHelper.decodeString("", "")
        )
        values.put(
            AppHelper.decodeString("", ""),
            AppHelper.decodeString("", "")
        )
        var uri: Uri? = null
        try {
            uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
            if (uri != null) {
                val output = context.contentResolver.openOutputStream(uri)
                if (output != null) {
                    output.flush()
                    output.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    @Throws(FileNotFoundException::class)
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        path: String,
        isScoped: Boolean,
        isPng: Boolean,
    ): Boolean {
        var result = false
        if (isScoped) {
            if (isPng) {
                result = compressToUri(context, bitmap, Bitmap.CompressFormat.PNG, Uri.parse(path))
            } else {
                val uri = Uri.parse(path)
                val pfd = context.contentResolver.openFileDescriptor(
                    uri, AppHelper.decodeString("", "")
                )
                if (pfd != null) {
                    pfd.detachFd()
                    result = compressToUri(context, bitmap, Bitmap.CompressFormat.JPEG, uri)
                    try {
                        pfd.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            result = if (isPng) {
                compressToFile(bitmap, Bitmap.CompressFormat.PNG, path)
            } else {
                compressToFile(bitmap, Bitmap.CompressFormat.JPEG, path)
            }
        }
        return result
    }

    private fun compressToUri(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat?, uri: Uri?): Boolean {
        if (uri != null) {
            val output = try {
                val stream = context.contentResolver.openOutputStream(uri)
                val success = bitmap.compress(format!!, 100, stream!!)
                stream.close()
                success
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            return if (!output) false else true
        } else {
            return false
        }
    }

    private fun compressToFile(bitmap: Bitmap, format: Bitmap.CompressFormat?, path: String?): Boolean {
        if (path != null) {
            val file = File(path)
            if (file.exists()) file.delete()
            val output = try {
                val stream = FileOutputStream(file)
                val success = bitmap.compress(format!!, 100, stream)
                stream.close()
                success
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            return if (!output) false else true
        } else {
            return false
        }
    }
}
