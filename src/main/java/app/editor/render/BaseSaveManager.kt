/*
 * Saves the editor's current bitmap by scaling it to a width and passing the result to the
 * subclass's calcSampleSize, which returns 0 on success. If that fails, it retries at smaller
 * SampleSizes widths. save sets the mode and reports 0% progress, then doSave runs the attempts on
 * the default dispatcher. Each attempt stores its scaled bitmap in previewBitmap, which onSaved
 * then installs in the EditManager along with a display-sized preview. Progress, numeric error
 * codes and the finished bitmap all go out through progressFlow.
 */
package app.editor.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Environment
import app.asset.AssetResolver
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.FileShareUtils
import app.bitmap.SampleSizes
import app.bitmap.ViewUtils
import app.config.ResourcePaths
import app.editor.EditManager
import app.image.CacheableBitmap
import app.image.SaveResult
import app.lookup.ActivityTracker
import app.media.Logger
import app.media.MemoryUtils
import app.media.StorageUtils
import app.support.AppHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Subclasses supply the target path, the per-attempt check that decides success, and the saving
 * flag and completion hook used by onSaved.
 */
abstract class BaseSaveManager(
    val editManager: EditManager,
    val context: Context
) {
    /**
     * Holds the output of the latest saveImage attempt. Each retry overwrites it, so onSaved
     * always receives the most recent scaled bitmap.
     */
    private var previewBitmap: Bitmap? = null

    /** Whether a save frees the renderer it drew with. */
    @JvmField
    protected var shouldRelease = true
    private var previewMode = true

    private val shapePaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Has no replay or buffer, so each emit waits for current collectors and is dropped if nothing
     * is collecting yet.
     */
    val progressFlow = MutableSharedFlow<SaveResult>()

    abstract fun getFilePath(): String
    /**
     * The returned value is treated as an error code by doSave: 0 means success and any other
     * value triggers a retry.
     */
    abstract fun calcSampleSize(bitmap: Bitmap): Int
    protected abstract fun isSavingEnabled(): Boolean
    protected abstract fun notifyFinished()

    suspend fun save(isPreview: Boolean) {
        this.previewMode = isPreview
        notifyProgress(0)

        withContext(Dispatchers.Default) {
            doSave()
        }
    }

    private suspend fun doSave() {
        try {
            // Only logs when external storage is not mounted; the save continues anyway.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                Logger.log(getFilePath(), AssetResolver.decodeString("3b_l5c-YsJvT58CHoJeG5cKRjI7UUx7l1KGHnNrmyYLRvb0=", "PK9xbUR6"))
            }

            val bytes = StorageUtils.getAvailableBytes(ResourcePaths.getDataDir())
            // Integer division in whole megabytes, so 9,437,184 free bytes gives 9 and stops the
            // save with error 257.
            val availableMB = bytes / (1024 * 1024)
            if (availableMB < 10) {
                Logger.log(getFilePath(), AssetResolver.decodeString("rL-k5cKYn5vT58CHoJeG5cKRjI7U5uihv5zo5fWFoIjO56OEiKP75_aYrqn86ae0", "ZWH9ozAP"))
                progressFlow.emit(SaveResult.Error(257))
                return
            }

            val bitmap: Bitmap? = editManager.getCurrentBitmap()
            // A missing bitmap falls back to 1080, though every saveImage attempt on a null bitmap
            // still returns 263.
            var targetWidth = bitmap?.width ?: 1080
            val screenWidth = AppUtils.getScreenWidth(context.applicationContext)
            // A width below the screen width gets one attempt at the screen width first. If that
            // attempt fails, the ladder below starts from the screen width.
            if (targetWidth < screenWidth) {
                targetWidth = AppUtils.getScreenWidth(context)
                if (saveImage(targetWidth, bitmap) == 0) {
                    onSaved(previewBitmap)
                    return
                }
            }

            val sizes = SampleSizes.getSizes()
            // Skips the leading entries larger than targetWidth and clamps to the last entry. For
            // example, sizes 4096, 2048, 1080 with a width of 1500 start at index 2.
            var i = if (targetWidth >= sizes[0]) 0 else {
                var idx = 0
                while (idx < sizes.size && sizes[idx] > targetWidth) idx++
                if (idx > sizes.size - 1) idx = sizes.size - 1
                idx
            }
            var err = 0
            while (i < sizes.size) {
                // Each pass uses sizes[i] as the width.
                val size = sizes[i]
                try {
                    err = saveImage(size, bitmap)
                    if (err != 0) {
                        Logger.log(getFilePath(), "saveImage fail, loop index: $i, size: ${sizes[i]}")
                        i++
                        continue
                    }
                } catch (e: OutOfMemoryError) {
                    // Out-of-memory moves on to the next entry, and 261 becomes the reported code
                    // if every later entry also fails.
                    MemoryUtils.onOutOfMemory(getFilePath())
                    i++
                    err = 261
                    continue
                } catch (e: FileNotFoundException) {
                    progressFlow.emit(SaveResult.Error(258))
                    return
                } catch (e: IOException) {
                    progressFlow.emit(SaveResult.Error(259))
                    return
                } catch (e: Throwable) {
                    // Rethrowing keeps coroutine cancellation working instead of treating it as
                    // another size failure.
                    if (e is CancellationException) throw e
                    // Any other failure just moves on to the next smaller size
                    Logger.log(getFilePath(), "saveImage exception, loop index: $i, $e")
                    err = 260
                    i++
                    continue
                }
                Logger.log(getFilePath(), AssetResolver.decodeString("joj05fifq7zP5IedoK2q5ey-g4mH", "fDQtYkCN"))
                onSaved(previewBitmap)
                return
            }

            // The loop leaves without returning only after the last entry fails, so the error from
            // that final attempt is emitted.
            if (i == sizes.size) {
                Logger.log(getFilePath(), "失败：保存图片时降级到最小保存失败，ErrorCode = $err")
                progressFlow.emit(SaveResult.Error(err))
                return
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            FileShareUtils.recordError(e)
        }

        // Reached only after the outer catch has recorded an exception.
        Logger.log(getFilePath(), AssetResolver.decodeString("lKT56Pulprz35Pado62o5da-jInj5s22vI_w5-SfoIXH5POWqrzL5dW4", "slqHOInu"))
        progressFlow.emit(SaveResult.Error(260))
    }

    private suspend fun onSaved(bitmap: Bitmap?) {
        if (bitmap == null) {
            progressFlow.emit(SaveResult.Error(263))
            return
        }

        // The boolean overload is used only outside preview mode.
        if (previewMode) {
            editManager.setOriginalBitmap(bitmap)
        } else {
            editManager.setOriginalBitmap(bitmap, false)
        }

        val display = ViewUtils.getDisplaySize(context)
        // Clamps the longer display side to the range 1080 to 2160. For example, 1080x2400 gives
        // 2160 and 720x1280 gives 1280.
        val size = minOf(
            maxOf(display.width(), display.height(), 1080),
            2160
        )
        val preview = BitmapUtils.createPreviewBitmap(bitmap, size)

        if (!BitmapUtils.isBitmapValid(preview)) {
            progressFlow.emit(SaveResult.Error(263))
            return
        }

        if (previewMode) {
            editManager.setPreviewBitmap(preview!!)
            // ORs this manager's flag into the tracker's value, so a saving flag already set there
            // stays set.
            ActivityTracker.setSavingEnabled(ActivityTracker.getSavingEnabled() or isSavingEnabled())
        } else {
            // Outside preview mode the preview is written to rst_prv.cbp in the project directory,
            // reusing the existing cache object when there is one.
            val cached = editManager.getPreviewCache()
            if (cached != null) {
                cached.saveBitmap("${AppHelper.getProjectDir()}/rst_prv.cbp", preview!!)
            } else {
                val path = "${AppHelper.getProjectDir()}/rst_prv.cbp"
                editManager.setPreviewCache(CacheableBitmap(path, preview!!))
            }
        }

        isSavingEnabled()

        // Done is emitted before notifyFinished runs, so collectors see the result before the
        // subclass hook.
        progressFlow.emit(SaveResult.Done(bitmap))
        notifyFinished()
    }

    // Scales the image to the requested width, keeps the result for onSaved and returns the error code (0 on success)
    private suspend fun saveImage(targetWidth: Int, bitmap: Bitmap?): Int =
        withContext(Dispatchers.Default) {
            val scaled = bitmap?.let { BitmapUtils.createPreviewBitmap(it, targetWidth) }
            previewBitmap = scaled
            // The bitmap is null only when no source bitmap exists, and that case reports 263
            // without consulting the subclass.
            if (scaled == null) 263 else calcSampleSize(scaled)
        }

    private suspend fun notifyProgress(percent: Int) {
        progressFlow.emit(SaveResult.Progress(percent))
    }
}
