/*
 * Commits an adjustment result by scaling a source bitmap into a new bitmap, storing it as the
 * current edit and refreshing the face editor. It then closes the adjust fragment.
 */
package app.imageedit

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.bitmap.BitmapUtils
import app.component.DialogLauncher

class ReloadGpuFilterCoroutine(
    private val sourceBitmap: Bitmap,
    private val targetBitmap: Bitmap,
    private val fragment: ImageAdjustFragment,
) {
    fun run() {
        val source = sourceBitmap
        // Returns early if the source is invalid, leaving the view model, the editor and the
        // fragment unchanged.
        if (!BitmapUtils.isBitmapValid(source)) return

        val srcRect = Rect()
        val dstRect = RectF()
        // Allocates the new bitmap at the size of the target bitmap.
        val out = Bitmap.createBitmap(targetBitmap.width, targetBitmap.height, Bitmap.Config.ARGB_8888)
        // Kotlin indexed assignment calls Rect.set(left, top, right, bottom), so the source
        // rectangle covers the whole source bitmap.
        srcRect[0, 0, source.width] = source.height
        // Sizes the destination rectangle to the current bitmap, so the source is stretched to
        // fill it.
        dstRect[0.0f, 0.0f, fragment.viewModel.currentBitmap!!.width.toFloat()] = fragment.viewModel.currentBitmap!!.height.toFloat()
        Canvas(out).drawBitmap(source, srcRect, dstRect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        // The cache key is set before applyEdit runs.
        fragment.viewModel.cacheKey = fragment.viewModel.imageCache.buildCacheKey(14, fragment.viewModel.baseKey, "adjust")
        fragment.viewModel.applyEdit(fragment.getMode())

        fragment.viewModel.currentBitmap = out

        fragment.facePicEditor?.apply {
            this.setOriginalBitmap(fragment.viewModel.originalBitmap)
            // Passes true as the second argument, whereas the looks path in ResultCollector passes
            // false.
            this.replaceBitmapSimple(fragment.viewModel.currentBitmap, true)
            this.setMNeedWatermark(fragment.viewModel.needWatermark())
            this.invalidate()
        }

        DialogLauncher.removeFragment(fragment.requireActivity() as AppCompatActivity, ImageAdjustFragment::class.java)
    }
}
