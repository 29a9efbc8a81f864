package app.imageedit

import analytics.Analytics
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import extensions.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector
import app.lookup.ProStatus
import app.image.SaveResult

/**
 * Collects save results for the wrinkle screen; only SaveResult.Done does anything, every other
 * result is ignored.
 */
internal class WrinkleResultCollector(private val fragment: ImageWrinkleFragment) :
    FlowCollector<SaveResult> {
    override suspend fun emit(value: SaveResult) {
        when (value) {
            is SaveResult.Done -> {
                val src = Rect()
                val dst = RectF()
                val width = fragment.getViewModel().currentBitmap!!.width
                val height = fragment.getViewModel().currentBitmap!!.height
                // The output bitmap takes the size of the current bitmap, not the result, so the
                // edited image keeps the working image's dimensions.
                val newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val bmpObj = value.bitmap
                src.set(0, 0, bmpObj.width, bmpObj.height)
                val w = fragment.getViewModel().currentBitmap!!
                dst.set(0f, 0f, w.width.toFloat(), w.height.toFloat())
                val cavnas = Canvas(newBmp)
                val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.WHITE
                // Draws the whole result stretched into the whole current-bitmap rect; a 512x512
                // result over a 1024x768 current bitmap is scaled 2x across and 1.5x down.
                cavnas.drawBitmap(value.bitmap, src, dst, paint)
                // Once any strength is applied, the free-trial badge is hidden and the pro badge
                // shows only while pro is not enabled.
                if (fragment.hasAnyStrength()) {
                    ProStatus.resetProStyle(fragment.getDefaultIndexValue())
                    fragment.viewBinding.bottomBar.ivWrinkleTryFree.setVisibleOrGone(false)
                    fragment.viewBinding.bottomBar.ivWrinkleAutoPro.setVisibleOrGone(!ProStatus.isEnabled())

                    fragment.hasLocked = false
                }
                // A pending save ends the edit after logging; otherwise the result is committed to
                // the view model and the wrinkle page is reopened.
                if (fragment.pendingSave) {
                    if (fragment.getWrinkleData().aiApplied) {
                        fragment.getViewModel().trackSave(
                            fragment.getDefaultIndexValue(),
                            "AI",
                            ""
                        )
                    }
                    // The save event is logged only for a feature not yet marked as saved.
                    if (!fragment.getViewModel().isFeatureSaved(fragment.getDefaultIndexValue())) {
                        val key =
                            EditTextUtils.keyForCode(fragment.getDefaultIndexValue()) + "_Save"

                        Analytics.logEvent(fragment.appContext, key, false)
                    }
                    fragment.getImageEditActivity()?.finishEdit(true)
                } else {
                    if (fragment.getWrinkleData().aiApplied) {
                        fragment.getViewModel().trackApply(
                            fragment.getDefaultIndexValue(),
                            "AI",
                            ""
                        )
                    }
                    // The cache key, state and bitmap are set before the editor is refreshed, so
                    // the editor reads the new current bitmap.
                    fragment.getViewModel().restoreTag(fragment.getViewModel().appliedTag)
                    fragment.getViewModel().wrinkleApplied = true
                    fragment.getViewModel().addUsedFeature(
                        EditTextUtils.keyForCode(
                            fragment.getDefaultIndexValue()
                        )
                    )
                    fragment.getViewModel().setCacheKey(
                        fragment.getViewModel().imageCache.buildCacheKey(
                            20,
                            fragment.getViewModel().imageId,
                            "wrinkles"
                        )
                    )
                    fragment.getViewModel().updateState(fragment.getViewModel().editState)
                    // Replaces the current bitmap with the redrawn copy, so later edits start from
                    // it.
                    fragment.getViewModel().currentBitmap = newBmp
                    fragment.facePicEditor?.setOriginalBitmap(fragment.getViewModel().originalBitmap)
                    fragment.facePicEditor?.setCurrentBitmap(fragment.getViewModel().currentBitmap, false)
                    fragment.openPage(ImageWrinkleFragment::class.java)
                }
            }
            else -> {

            }
        }
    }
}
