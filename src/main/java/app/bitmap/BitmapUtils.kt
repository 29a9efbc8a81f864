package app.bitmap

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.compat.ColorCompat
import app.hierarchy.StringUtils
import app.holder.AppHolder
import app.media.FileUtils
import app.media.MediaInfo
import app.media.UriHelper
import app.support.AppHelper
import com.camerasideas.stackblur.StackBlurProcessor
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 *  Bitmap 工具类
 */
object BitmapUtils {

    private val logTag: String = AppHelper.decodeString("", "")

    private var memoryScale = 0.5f

    /**
     * 缩放bitmap后存储到本地
     */
    @JvmStatic
    fun scaleAndSave(srcBitmap: Bitmap, path: String?): Boolean {
        if (!isBitmapValid(srcBitmap)) return false

        val width = srcBitmap.width
        val height = srcBitmap.height
        val scaledBitmap: Bitmap?
        val bitmap: Bitmap
        if (width > 1920 || height > 1920) {
            val r = Math.min(1920 / width.toFloat(), 1920 / height.toFloat())
            scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, (srcBitmap.width * r).toInt(), (srcBitmap.height * r).toInt(), true)
            bitmap = scaledBitmap
        } else {
            scaledBitmap = null
            bitmap = srcBitmap
        }
        if (!isBitmapValid(scaledBitmap)) {
            AppHelper.decodeString("", "")
            return compressToFile(srcBitmap, path)
        }
        return compressToFile(bitmap, path)
    }

    @JvmStatic
    fun compressToFile(bitmap: Bitmap?, path: String?): Boolean {
        if (!isBitmapValid(bitmap)) {
            AppHelper.decodeString("", "")
            return false
        }

        val stream = ByteArrayOutputStream()
        var quality = 100
        var oom = false

        bitmap!!.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        while (stream.toByteArray().size > 4000000 && !oom) {
            stream.reset()
            quality -= 10
            quality = Math.max(20, quality)
            if (isBitmapValid(bitmap)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            } else {
                oom = true
            }
            if (quality == 20) break
        }

        if (oom) {
            AppHelper.decodeString("", "")
            return false
        }

        val destFile = File(path)
        if (destFile.exists()) {
            destFile.delete()
        }

        destFile.parentFile.takeIf {
            it != null && !it.exists()
        }?.mkdirs()

        val isSuccess: Boolean
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(destFile)
            val bfos = BufferedOutputStream(fos)
            bfos.write(stream.toByteArray())
            bfos.flush()
            isSuccess = true
        } catch (e: IOException) {
            FileUtils.deleteFile(path)
            AppHelper.decodeString("", "")
            return false
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            fos?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return isSuccess
    }

    fun createBitmapSafely(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(width, height, config!!)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        if (bitmap == null) {
            System.gc()
            try {
                bitmap = Bitmap.createBitmap(width, height, config!!)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        if (bitmap == null) {
            System.gc()
            try {
                bitmap = Bitmap.createBitmap(width, height, config!!)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return bitmap
    }

    fun scaleBitmap(baseBitmap: Bitmap, scaleX: Float, scaleY: Float, recycleBase: Boolean): Bitmap? {
        var baseBitmap = baseBitmap
        val result = createBitmapSafely((baseBitmap.width.toFloat() * scaleX).toInt(), (baseBitmap.height.toFloat() * scaleY).toInt(), Bitmap.Config.ARGB_8888) ?: return null
        val canvas = Canvas(result)
        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY)
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        canvas.drawBitmap(baseBitmap, matrix, paint)
        if (recycleBase) {
            baseBitmap.recycle()
            baseBitmap = result
        } else {
            baseBitmap = result
        }
        return baseBitmap
    }

    private fun blurBitmap(`in`: Bitmap, scale: Float, radius: Int): Bitmap? {
        val width = `in`.width
        val height = `in`.height
        val scaledWidth = Math.round(width.toFloat() * scale).toFloat()
        val scaledHeight = Math.round(height.toFloat() * scale).toFloat()
        val inputBitmap = createBitmapSafely(scaledWidth.toInt() / 2, scaledHeight.toInt() / 2, Bitmap.Config.ARGB_8888)
                ?: return null
        val outputBitmap: Bitmap?
        if (radius == 0) {
            try {
                AppHelper.decodeString("", "")
                return `in`.copy(Bitmap.Config.ARGB_8888, false)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                AppHelper.decodeString("", "")
                try {
                    return `in`.copy(Bitmap.Config.RGB_565, false)
                } catch (error: OutOfMemoryError) {
                    error.printStackTrace()
                    AppHelper.decodeString("", "")
                    return Bitmap.createScaledBitmap(`in`, `in`.width / 2, `in`.height / 2, true)
                }
            }
        }
        val canvas = Canvas(inputBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val intrectFrom = Rect(0, 0, width, height)
        val intrectTo = Rect(0, 0, inputBitmap.width, inputBitmap.height)
        val rectF = RectF(intrectTo)
        canvas.drawBitmap(`in`, intrectFrom, rectF, paint)
        try {
            outputBitmap = StackBlurProcessor(AppContext.context, inputBitmap).blur(radius)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return if (outputBitmap == null) null else Bitmap.createScaledBitmap(outputBitmap, `in`.width, `in`.height, true)
    }

    /**
     * 模糊化
     */
    fun blurBitmapWithFallback(bitmap: Bitmap, radius: Int): Bitmap? {
        if (!isBitmapValid(bitmap)) return null
        return try {
            blurBitmap(bitmap, memoryScale, radius)
        } catch (e: OutOfMemoryError) {
            memoryScale = memoryScale / 2.0f
            System.gc()
            try {
                blurBitmap(bitmap, memoryScale, radius)
            } catch (error: OutOfMemoryError) {
                null
            }
        }
    }

    fun createPreviewBitmap(source: Bitmap?, maxSize: Int): Bitmap? {
        if (!isBitmapValid(source)) {
            return null
        }
        var result = source!!
        val w = result.width
        val h = result.height
        if (w >= h && result.width > maxSize) {
            // landscape
            val oldWidth = result.width
            val matrix = Matrix()
            val scale = maxSize / oldWidth.toFloat()
            matrix.postScale(scale, scale)
            try {
                result = Bitmap.createBitmap(result, 0, 0, oldWidth, result.height, matrix, true)
            } catch (error: OutOfMemoryError) {
                error.printStackTrace()
                AppHelper.decodeString("", "")
                result = Bitmap.createScaledBitmap(result, (result.width * scale / 2).toInt(), (result.height * scale / 2).toInt(), true)
            }

        } else if (result.height > result.width && result.height > maxSize) {
            // portrait
            val oldHeight = result.height
            val matrix = Matrix()
            val scale = maxSize / oldHeight.toFloat()
            matrix.postScale(scale, scale)
            try {
                result = Bitmap.createBitmap(result, 0, 0,
                        result.width, oldHeight, matrix, true)
            } catch (error: OutOfMemoryError) {
                error.printStackTrace()
                AppHelper.decodeString("", "")
                result = Bitmap.createScaledBitmap(result, (result.width * scale / 2).toInt(), (result.height * scale / 2).toInt(), true)
            }

        } else {
            try {
                val log = "createPreviewBitmap width: " + result.width + " height: " + result.height +
                        ", maxSize: " + maxSize
                result = result.copy(Bitmap.Config.ARGB_8888, true)
            } catch (e: Exception) {
                val log = "createPreviewBitmap exception: " + e.message
            }
        }
        return result
    }

    @JvmStatic
    fun drawableToBitmap(context: Context, drawableId: Int): Bitmap {
        val drawable: Drawable = ColorCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun colorDrawableToBitmap(drawable: ColorDrawable, desiredWidth: Int, desiredHeight: Int): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, desiredWidth, desiredHeight)
            drawable.draw(canvas)
            return bitmap
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            System.gc()
        } catch (e: IllegalArgumentException) {
            // desiredWidth 或 desiredHeight 小于或等于0
            e.printStackTrace()
         }
        return null
    }

    /** 从图片Uri中获取旋转角度. rotationInDegrees:EXIF方向是旋转参数，而不是EXIF标签值本身。  */
    @JvmStatic
    fun getImageRotation(context: Context, imageUri: Uri): Int {
        var cursor: Cursor? = null
        var rotation = 0
        try {
            val imageUriString = imageUri.toString()
            if (StringUtils.startsWith(imageUriString, AppHelper.decodeString("", ""), false)) {
                val filePath = Uri.decode(imageUri.encodedPath)
                if (filePath == null || filePath.isEmpty()) {
                    return rotation
                }
                try {
                    val exif = ExifInterface(filePath)
                    val orientation = exif.getAttributeInt(AppHelper.decodeString("", ""), ExifInterface.ORIENTATION_NORMAL)
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
                        else -> {
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    val logMsg = AppHelper.decodeString("", "")
                }
            } else {
                cursor = context.contentResolver.query(imageUri, arrayOf(AppHelper.decodeString("", "")), null, null, null)
                if (cursor == null || cursor.count != 1) {
                    return 0
                }
                cursor.moveToFirst()
                rotation = cursor.getInt(0)
            }

        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            cursor?.close()
        }
        return rotation
    }

    /** The same check under the shorter name most callers use. */
    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean = isBitmapValid(bitmap)

    /** The bitmap scaled down so that its longer side is at most [maxSize]; a smaller one comes back as it is. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap? {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSize) return bitmap
        val scale = maxSize.toFloat() / longer
        return scaleBitmap(bitmap, scale, scale, false)
    }

    @JvmStatic
    fun isBitmapValid(bitmap: Bitmap?): Boolean {
        return bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0
    }

    @JvmStatic
    fun decodeUri(context: Context, imageUri: Uri?, options: BitmapFactory.Options?): Bitmap? {
        if (imageUri == null) {
            return null
        }
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            val cr = context.contentResolver
            inputStream = cr.openInputStream(imageUri)
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return bitmap
    }

    @JvmStatic
    fun decodeUriWithRetry(context: Context, imageUri: Uri?, options: BitmapFactory.Options): Bitmap? {
        var retryCount = 2
        var bitmap: Bitmap? = null
        do {
            try {
                bitmap = decodeUri(context, imageUri, options) ?: return null
            } catch (e: OutOfMemoryError) {
                System.gc()
                e.printStackTrace()
                options.inSampleSize = options.inSampleSize shl 1
                retryCount--
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return null
            } catch (e: SecurityException) {
                e.printStackTrace()
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        } while (bitmap == null && retryCount >= 0)

        return bitmap
    }

    /**
     * 从assets中解码图片
     */
    fun decodeAssetBitmap(context: Context, path: String?): Bitmap? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        val assetPath = StringUtils.replace(path!!, AppHelper.decodeString("", ""), "")

        var bitmap: Bitmap? = null
        val assetManager = context.resources.assets
        var inputStream: InputStream? = null

        try {
            inputStream = assetManager.open(assetPath)
            bitmap = BitmapFactory.decodeStream(inputStream)

            inputStream!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * 加载附件资源
     * (通过文件名获取uri对象)
     */
    fun loadMediaBitmap(context: Context, mediaInfo: MediaInfo): Bitmap? {
        // (通过文件名获取uri对象)
        var path = mediaInfo.path
        var uri: Uri? = mediaInfo.uri

        // 路径可访问时根据路径生成uri，否则使用原uri
        if (!TextUtils.isEmpty(path)) {
            var accessible = true
            if (UriHelper.isContentUri(path)) {
                try {
                    // check content uri
                    val activity = AppHolder.get().context as Context
                    val pfd = activity.contentResolver.openFileDescriptor(Uri.parse(path), "r")
                    pfd!!.close()
                } catch (e: FileNotFoundException) {
                    accessible = false
                } catch (e: IllegalArgumentException) {
                    accessible = false
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else if (!path!!.startsWith("android.resource")) {
                // check real file path
                if (UriHelper.isFileUri(path)) {
                    path = if (TextUtils.isEmpty(path)) "" else UriHelper.getPathFromUri(Uri.parse(path))
                }
                val f = File(path)
                if (!f.exists() || !f.canRead()) {
                    accessible = false
                }
            }
            if (accessible) {
                // from path
                uri = UriHelper.parseUri(mediaInfo.path)
            }
        }

        // 1. 尝试按路径读取
        var tempBitmap: Bitmap? = null
        if (mediaInfo.type == 1) {
            tempBitmap = decodeAssetBitmap(context, mediaInfo.path) // assets中的图
        } else {
            tempBitmap = decodeScaledBitmap(context, uri) // 其他
        }
        if (isBitmapValid(tempBitmap)) {
            return tempBitmap
        }
        // 2. Android R以上，尝试使用uri读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            uri = mediaInfo.uri
            if (mediaInfo.type == 1) {
                tempBitmap = decodeAssetBitmap(context, mediaInfo.path) // assets中的图
            } else {
                tempBitmap = decodeScaledBitmap(context, uri)
            }
            if (isBitmapValid(tempBitmap)) {
                return tempBitmap
            }
        }
        return tempBitmap
    }

    fun decodeScaledBitmap(context: Context, uri: Uri?): Bitmap? {
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        try {
            val pfd = context.contentResolver.openFileDescriptor(uri!!, AppHelper.decodeString("", ""))
            val fileDescriptor = pfd!!.fileDescriptor

            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)

            val rotation = getImageRotation(context, uri)
            val actualHeight = options.outHeight
            val actualWidth = options.outWidth

            val maxAllocatePicSizeM = Runtime.getRuntime().maxMemory() / 1024.0f / 1024.0f * 0.048f // 加载图片允许占用的最大内存，单位M
            val picSizeM = (actualWidth * actualHeight * 4 / 1024 / 1024).toFloat() // 图像占用空间大小，单位M
            var inSampleSize = 1.0f
            if (picSizeM > maxAllocatePicSizeM) {
                val adapterXS = picSizeM / maxAllocatePicSizeM
                inSampleSize = Math.sqrt(adapterXS.toDouble()).toFloat()
            }
            options.inJustDecodeBounds = false
            options.inDensity = 1000000
            options.inTargetDensity = (1000000.0f / inSampleSize).toInt()
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
            var retVal = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            if (null != retVal) {
                retVal.density = Bitmap.DENSITY_NONE

                if (rotation != 0 && rotation % 360 != 0) {
                    var rotatedBitmap: Bitmap? = retVal
                    val m = Matrix()
                    m.postRotate(rotation.toFloat())
                    try {
                        rotatedBitmap = Bitmap.createBitmap(retVal, 0, 0, retVal.width, retVal.height, m, true)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        rotatedBitmap = null
                    }

                    if (rotatedBitmap == null) {
                        rotatedBitmap = retVal
                    }

                    if (rotatedBitmap != retVal) {
                        recycleBitmap(retVal)
                    }
                    retVal = rotatedBitmap
                }
                pfd.close()
                bitmap = retVal
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /** The same as recycleBitmap, under the name the save managers call. */
    @JvmStatic
    fun recycle(bitmap: Bitmap?) = recycleBitmap(bitmap)

    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) {
            return
        }

        bitmap.recycle()

        if (bitmap.isRecycled) {
        }
    }

    @JvmStatic
    fun recycleBitmaps(vararg bitmaps: Bitmap?) {
        bitmaps.forEach {
            recycleBitmap(it)
        }
    }

}
