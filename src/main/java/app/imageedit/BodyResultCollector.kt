/*
 * Handles save results for the body page. On a Done result it draws the returned bitmap, scaled,
 * onto a new bitmap the size of the view model's current bitmap; it ignores every other result.
 * The fragment's keyPressed flag then picks one of two paths. When set, it logs the body save
 * event if the feature was not already saved, then finishes editing. Otherwise it records the
 * feature, rebuilds the cache key and applies the edit, then swaps in the new bitmap, refreshes
 * the editor and closes the page.
 */
package app.imageedit

import app.analytics.Analytics
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import kotlinx.coroutines.flow.FlowCollector
import app.image.SaveResult

internal class BodyResultCollector(private val fragment: ImageBodyFragment) : FlowCollector<SaveResult> {
    override suspend fun emit(value: SaveResult) {
        when (value) {
            is SaveResult.Done -> {
                val src = Rect()
                val dst = RectF()
                // currentBitmap must be non-null here, or the !! throws before anything is drawn.
                val width = fragment.viewModel.currentBitmap!!.width
                val height = fragment.viewModel.currentBitmap!!.height
                val newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                src.set(0, 0, value.bitmap.width, value.bitmap.height)
                val w = fragment.viewModel.currentBitmap!!
                // src covers the whole result and dst covers the whole current bitmap, so the
                // result is stretched to fit. For example, a 540x720 result drawn into a 1080x1440
                // bitmap is scaled 2x on each axis.
                dst.set(0f, 0f, w.width.toFloat(), w.height.toFloat())
                val cavnas = Canvas(newBmp)
                // FILTER_BITMAP_FLAG smooths the pixels when the result is scaled up or down.
                val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.WHITE
                cavnas.drawBitmap(value.bitmap, src, dst, paint)
                if (fragment.keyPressed) {
                    // The event is logged only for a feature not yet marked as saved, so saving
                    // the same feature again does not log it a second time.
                    if (!fragment.viewModel.isFeatureSaved(fragment.getDefaultIndexValue())) {
                        Analytics.logEvent(fragment.appContext, "Body_Save", false)
                    }
                    fragment.getImageEditActivity()?.finishEdit(true)
                } else {
                    fragment.viewModel.addUsedFeature(
                        EditTextUtils.keyForCode(
                            fragment.getDefaultIndexValue()
                        )
                    )
                    // The key is rebuilt from the view model's baseKey and the body tag before
                    // applyEdit runs.
                    fragment.viewModel.cacheKey =
                        fragment.viewModel.imageCache.buildCacheKey(
                            23,
                            fragment.viewModel.baseKey,
                            "Body"
                        )
                    fragment.viewModel.applyEdit(fragment.getDefaultIndexValue())
                    // currentBitmap is replaced before the editor reads it on the next lines. The
                    // editor's original is reset first, so both of its bitmaps match the view
                    // model.
                    fragment.viewModel.currentBitmap = newBmp
                    fragment.facePicEditor?.setOriginalBitmap(fragment.viewModel.originalBitmap)
                    fragment.facePicEditor?.replaceBitmapSimple(fragment.viewModel.currentBitmap, false)
                    // Closing the page comes last, after the view model and editor already hold
                    // the new image.
                    fragment.closePage(ImageBodyFragment::class.java)
                }
            }
            else -> {

            }
        }
    }
}
