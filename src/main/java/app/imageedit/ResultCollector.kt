/*
 * Handles batch-save results for the looks screen. Progress events are ignored. A finished result
 * is scaled to the size of the current edit bitmap and recorded as used; then either the whole
 * edit is finished or the look is committed to the editor and the page is closed. Done and Error
 * both clear applyRequested so another apply can be started.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.analytics.Analytics
import app.beauty.render.RenderParams
import app.bitmap.ViewUtils
import app.image.SaveResult
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(
    private val fragment: ImageLooksFragment,
) : FlowCollector<SaveResult> {
    override suspend fun emit(value: SaveResult) {
        when (value) {
            is SaveResult.Progress -> Unit
            is SaveResult.Done -> {
                val srcRect = Rect()
                val dstRect = RectF()
                // The output takes the current bitmap's size, not the result's size.
                val out = Bitmap.createBitmap(
                    fragment.viewModel.currentBitmap!!.width,
                    fragment.viewModel.currentBitmap!!.height,
                    Bitmap.Config.ARGB_8888
                )
                // Sets the source rectangle to the whole result bitmap through Rect.set(left, top,
                // right, bottom). For example, a 512x512 result drawn into a 1024x768 current
                // bitmap is stretched to 1024x768.
                srcRect[0, 0, value.bitmap.width] = value.bitmap.height
                dstRect[0.0f, 0.0f, fragment.viewModel.currentBitmap!!.width.toFloat()] = fragment.viewModel.currentBitmap!!.height.toFloat()
                Canvas(out).drawBitmap(
                    value.bitmap,
                    srcRect,
                    dstRect,
                    Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { color = Color.WHITE }
                )

                // Looks up the selected look for recording; a null item or path is recorded with
                // an empty string.
                val render = fragment.looksAdapter.getItem(fragment.selectedIndex) as RenderParams?

                if (fragment.isApplying) {
                    fragment.viewModel.recordUsedItem(16, render?.imagePath ?: "", "")
                    // Logs Looks_Save only the first time this mode is saved.
                    if (!fragment.viewModel.editedTypes.contains(fragment.getMode())) {
                        Analytics.logEvent(fragment.requireContext(), "Looks_Save", false)
                    }
                    // In this branch the scaled bitmap is not stored; the edit activity is
                    // finished with true.
                    fragment.getImageEditActivity()?.finishEdit(true)
                } else {
                    fragment.viewModel.recordUsedItem(16, render?.imagePath ?: "", "")
                    // Sets the cache key before applyEdit, in the same order as the adjust path
                    // but with the "AiLooks" tag.
                    fragment.viewModel.cacheKey =
                        fragment.viewModel.imageCache.buildCacheKey(14, fragment.viewModel.baseKey, "AiLooks")
                    fragment.viewModel.applyEdit(fragment.getMode())
                    fragment.viewModel.currentBitmap = out
                    fragment.facePicEditor?.apply {
                        this.setOriginalBitmap(fragment.viewModel.originalBitmap)
                        this.replaceBitmapSimple(fragment.viewModel.currentBitmap, false)
                        this.setMNeedWatermark(fragment.viewModel.needWatermark())
                        this.invalidate()
                    }
                    // Shows the compare button when a look other than index 0 is selected or when
                    // the tabs were visible.
                    ViewUtils.setVisibleOrGone(
                        fragment.compareButton,
                        fragment.selectedIndex != 0 || fragment.wereTabsVisible
                    )
                    fragment.closePage(ImageLooksFragment::class.java)
                }
                // Reached after both branches, so every Done result clears applyRequested.
                fragment.applyRequested = false
            }
            is SaveResult.Error -> fragment.applyRequested = false
        }
    }
}
