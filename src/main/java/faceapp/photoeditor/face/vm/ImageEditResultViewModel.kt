package faceapp.photoeditor.face.vm

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.FileShareUtils
import app.bitmap.ImageSaver
import app.config.ResourcePaths
import app.continuation.DispatcherHolder
import app.hierarchy.StringUtils
import app.image.SaveResult2
import app.lookup.SettingsStore
import app.media.FileUtils
import app.media.Logger
import app.media.MediaScanUtils
import app.media.MemoryUtils
import app.media.StorageUtils
import app.media.UriUtils
import app.portrait.listeners.CoroutineUtils
import app.support.AppHelper
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.FileNotFoundException
import java.io.IOException

class ImageEditResultViewModel(private val application: Application) :
    BaseViewModel(application) {

    companion object {
        private val LOG_TAG = AppHelper.decodeString("", "")
    }

    private var overwrite = false
    val resultFlow = MutableSharedFlow<SaveResult2>(1)

    private var watermark: Bitmap? = null
    private var showWatermark = true
    private val watermarkBounds = RectF()
    private val watermarkMatrix = Matrix()

    private fun drawWatermark(canvas: Canvas, canvasPaint: Paint) {
        if (!showWatermark) {
            return
        }
        if (!BitmapUtils.isBitmapValid(watermark)) {
            watermark = try {
                BitmapFactory.decodeResource(context.resources, 2131231182)
            } catch (th: Throwable) {
                th.printStackTrace()
                null
            }
        }
        if (!BitmapUtils.isBitmapValid(watermark)) {
            return
        }

        if (watermarkBounds.isEmpty) {
            watermarkBounds.set(0f, 0f, watermark!!.width.toFloat(), watermark!!.height.toFloat())
        }

        val canvasWidth = canvas.width.toFloat()
        val canvasHeight = canvas.height.toFloat()
        val defaultCoverWidth = AppUtils.dpToPx(context, 82f)
        val defaultPadding = AppUtils.dpToPx(context, 8f)
        val defaultScale = defaultCoverWidth / watermark!!.width

        val screenWidth = AppUtils.getScreenWidth(context).toFloat()
        // The watermark size is laid out for the screen width (1080px if unknown) and scaled to the canvas
        val referenceWidth = if (screenWidth == 0f) {
            1080f
        } else {
            screenWidth
        }
        val scaleFactor = defaultScale / referenceWidth * canvasWidth
        watermarkMatrix.reset()
        watermarkMatrix.setScale(scaleFactor, scaleFactor)
        val actualPadding = defaultPadding * scaleFactor
        // Bottom-left corner, inset by the padding
        val offsetY = canvasHeight - watermark!!.height * scaleFactor - actualPadding
        watermarkMatrix.postTranslate(actualPadding, offsetY)
        canvas.drawBitmap(watermark!!, watermarkMatrix, canvasPaint)
    }

    fun processSave(
        editBitmap: Bitmap,
        dstSavedPath: String,
        overwrite: Boolean,
        showWatermark: Boolean
    ) {
        this.overwrite = overwrite
        this.showWatermark = showWatermark && !SettingsStore.isEnabled()

        CoroutineUtils.launchCoroutine(viewModelScope, DispatcherHolder.getIO()) {
            val result = saveImageWithFallback(dstSavedPath, editBitmap)
            Analytics.logEnumEvent(context, PageType.total_save)
            if (result is SaveResult2.Error) {
                try {
                    var pathToDel = dstSavedPath
                    if (UriUtils.isContentUri(dstSavedPath)) {
                        pathToDel = UriUtils.getRealPath(context, Uri.parse(dstSavedPath))
                    }
                    FileUtils.deleteImage(
                        context,
                        pathToDel
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (result is SaveResult2.Done) {
                if (UriUtils.isContentUri(dstSavedPath)) {
                    MediaScanUtils.scanFileFromUri(context, Uri.parse(dstSavedPath))
                } else {
                    MediaScanUtils.scanFile(context, dstSavedPath)
                }
            }
            resultFlow.emit(result)
        }
    }

    fun saveImageNow(
        editBitmap: Bitmap,
        dstSavedPath: String,
        overwrite: Boolean,
        showWatermark: Boolean
    ): SaveResult2 {
        this.overwrite = overwrite
        this.showWatermark = showWatermark && !SettingsStore.isEnabled()
        val result = saveImageWithFallback(dstSavedPath, editBitmap)
        Analytics.logEnumEvent(context, PageType.total_save)
        if (result is SaveResult2.Error) {
            try {
                var pathToDel = dstSavedPath
                if (UriUtils.isContentUri(dstSavedPath)) {
                    pathToDel = UriUtils.getRealPath(context, Uri.parse(dstSavedPath))
                }
                FileUtils.deleteImage(context, pathToDel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (result is SaveResult2.Done) {
            if (UriUtils.isContentUri(dstSavedPath)) {
                MediaScanUtils.scanFileFromUri(context, Uri.parse(dstSavedPath))
            } else {
                MediaScanUtils.scanFile(context, dstSavedPath)
            }
        }
        return result
    }

    private fun saveImageWithSize(
        defaultScale: Int,
        bitmap: Bitmap,
        savePath: String?,
    ): Int {
        Logger.d(LOG_TAG, "SaveImageWithSize=" + defaultScale)
        Logger.d(LOG_TAG, "\u4fdd\u5b58\u56fe\u7247-\u671f\u671b\u5927\u5c0f\uff1a" + defaultScale)
        val outWidth = Math.min(defaultScale, Math.max(bitmap.width, AppUtils.getScreenWidth(context)))
        val size = ImageSaver.getScaledSize(bitmap, outWidth)
        Logger.d(
            LOG_TAG,
            "\u4fdd\u5b58\u56fe\u7247-\u7ed3\u679c\u5927\u5c0f\uff1a[\u5bbd\uff0c\u9ad8]=[" + size.x + ", " + size.y + "]"
        )

        val scaledBitmap =
            BitmapUtils.createBitmapSafely(size.x, size.y, Bitmap.Config.ARGB_8888)
                ?: throw OutOfMemoryError(AppHelper.decodeString("", ""))
        try {
            val canvas = Canvas(scaledBitmap)
            val srcRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            val dstRect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            val matrix = Matrix()
            matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER)
            val canvasPaint = Paint(3)
            canvas.drawBitmap(bitmap, matrix, canvasPaint)
            drawWatermark(canvas, canvasPaint)
            System.gc()
        } catch (oom: OutOfMemoryError) {
            Logger.d(LOG_TAG, AppHelper.decodeString("", ""))
            BitmapUtils.recycleBitmap(scaledBitmap)
            System.gc()
            Glide.get(application).clearMemory()
            throw oom
        }
        try {
            var result = false
            if (savePath != null) {
                result = ImageSaver.saveBitmap(
                    context,
                    scaledBitmap,
                    savePath,
                    UriUtils.isContentUri(savePath),
                    overwrite
                )
            }
            if (!result) {
                // Under scoped storage, fall back to saving through a new MediaStore entry
                if (FileShareUtils.isScopedStorage() && !UriUtils.isContentUri(savePath)) {
                    Logger.d(LOG_TAG, AppHelper.decodeString("", ""))
                    val contentSavedPath = if (!UriUtils.isContentUri(savePath)) {
                        ImageSaver.insertImageToMediaStore(
                            AppHelper.decodeString("", ""), context, false
                        ).toString()
                    } else {
                        savePath
                    }
                    val isContentUri = UriUtils.isContentUri(contentSavedPath)
                    result = ImageSaver.saveBitmap(
                        context, scaledBitmap, contentSavedPath!!,
                        isContentUri, StringUtils.hasSuffix(contentSavedPath, AppHelper.decodeString("", ""))
                    )
                }
                if (!result) {
                    Logger.d(LOG_TAG, AppHelper.decodeString("", ""))
                    return 260
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.d(LOG_TAG, "saveImage: Save to file occurred exception: " + ex.localizedMessage)
            FileShareUtils.recordError(ex)
            return 260
        }
        scaledBitmap.recycle()
        System.gc()
        Logger.d(LOG_TAG, "saveImage Success: " + savePath)
        return 0
    }

    private fun saveImageWithFallback(savePath: String?, bitmap: Bitmap): SaveResult2 {
        var errorCode = 0
        try {
            val mediaState = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED != mediaState) {
                Logger.d(LOG_TAG, AppHelper.decodeString("", ""))
            }
            val availableSizeInBytes = StorageUtils.getAvailableBytes(ResourcePaths.getDataDir())
            // Less than 10 MB free
            if (availableSizeInBytes / 1048576L < 10L) {
                Logger.d(LOG_TAG, AppHelper.decodeString("", ""))
                return SaveResult2.Error(257)
            }
            var defaultScale = bitmap.width
            var downPos = 0
            if (MemoryUtils.getTotalRamMb(context) < 2048L) {
                downPos = 5
            }
            if (defaultScale < AppUtils.getScreenWidth(context)) {
                val screenWidth = AppUtils.getScreenWidth(context)
                defaultScale = screenWidth
                val intValue = saveImageWithSize(screenWidth, bitmap, savePath)
                if (intValue == 0) {
                    return SaveResult2.Done(savePath)
                }
            }
            // Move on to the first preset size that is not larger than the current width
            if (defaultScale < ImageSaver.emptyIntArray[downPos]) {
                val emptyIntArray = ImageSaver.emptyIntArray
                val size = emptyIntArray.size
                var newDownPos = downPos
                for (i in downPos until size) {
                    if (emptyIntArray[i] <= defaultScale) {
                        break
                    }
                    newDownPos++
                }
                downPos = newDownPos
            }
            if (downPos > ImageSaver.emptyIntArray.size - 1) {
                downPos = ImageSaver.emptyIntArray.size - 1
            }
            var sizeIndex = downPos
            while (sizeIndex < ImageSaver.emptyIntArray.size) {
                try {
                    errorCode = saveImageWithSize(ImageSaver.emptyIntArray[sizeIndex], bitmap, savePath)
                    if (errorCode == 0) {
                        Logger.d(LOG_TAG, AppHelper.decodeString("", ""))
                        return SaveResult2.Done(savePath)
                    }
                    sizeIndex++
                } catch (th: OutOfMemoryError) {
                    MemoryUtils.logMemoryUsage(LOG_TAG)
                    sizeIndex++
                    errorCode = 261
                } catch (th: FileNotFoundException) {
                    return SaveResult2.Error(258)
                } catch (th: IOException) {
                    return SaveResult2.Error(259)
                } catch (th: Throwable) {
                    sizeIndex++
                }
            }
            if (sizeIndex == ImageSaver.emptyIntArray.size) {
                Logger.d(
                    LOG_TAG,
                    "\u5931\u8d25\uff1a\u4fdd\u5b58\u56fe\u7247\u65f6\u964d\u7ea7\u5230\u6700\u5c0f\u4fdd\u5b58\u5931\u8d25\uff0cErrorCode = " + errorCode
                )
                return SaveResult2.Error(errorCode)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FileShareUtils.recordError(ex)
        }
        Logger.d(LOG_TAG, AppHelper.decodeString("", ""))
        return SaveResult2.Error(260)
    }

}
