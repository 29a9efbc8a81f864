/*
 * Runs one save step for a render manager: it logs the requested size, resizes the manager's
 * current graphics bitmap, then allocates a blank ARGB_8888 preview the size of the supplied
 * bitmap. The preview is stored on the manager, progress 5 is emitted, and the manager's
 * calcSampleSize result on that preview becomes the step's return code.
 */
package app.editor.render

import android.graphics.Bitmap
import app.bitmap.AppUtils
import app.bitmap.BitmapResizer
import app.bitmap.BitmapUtils
import app.image.SaveResult
import app.media.Logger

class SaveImageContinuation(
    val targetSize: Int,
    val manager: BaseSaveManager,
    val bitmap: Bitmap?
) {
    suspend fun run(): Int {
        Logger.log(manager.getFilePath(), "SaveImageWithSize=" + targetSize)
        Logger.log(
            manager.getFilePath(),
            "保存图片-期望大小：" + targetSize
        )
        val currentBitmap = manager.graphicsManager.current()
        // The target is the requested size capped at the larger of the current bitmap's width
        // (1920 when there is none) and the screen width; e.g. target 4000, width 1080, screen
        // 1440 gives 1440.
        BitmapResizer.resize(
            currentBitmap,
            targetSize.coerceAtMost(
                (currentBitmap?.getWidth() ?: 1920).coerceAtLeast(
                    AppUtils.getScreenWidth(
                        manager.context
                    )
                )
            )
        )
        Logger.log(
            manager.getFilePath(),
            "保存图片-结果大小：[宽，高]=[" + bitmap!!.getWidth() + ", " + bitmap.getHeight() + "]"
        )
        // If the preview cannot be allocated, 261 is returned before anything is stored on the
        // manager.
        val previewBitmap = BitmapUtils.createBitmapSafely(
            bitmap.getWidth(),
            bitmap.getHeight(),
            Bitmap.Config.ARGB_8888
        ) ?: return 261
        manager.setPreviewBitmap(previewBitmap)
        try {
            manager.progressFlow.emit(SaveResult.Progress(5))
            val calcSampleSize = manager.calcSampleSize(manager.getPreviewBitmap()!!)
            System.gc()
            return calcSampleSize
        } catch (oom: OutOfMemoryError) {
            // On out-of-memory the preview is recycled, the collector is run, Glide's memory cache
            // is cleared, and the error is rethrown to the caller.
            Logger.log(manager.getFilePath(), "saveImage: doSave oom occurred")
            BitmapUtils.recycleBitmap(manager.getPreviewBitmap())
            System.gc()
            com.bumptech.glide.Glide.get(manager.context).clearMemory()
            throw oom
        }
    }
}
