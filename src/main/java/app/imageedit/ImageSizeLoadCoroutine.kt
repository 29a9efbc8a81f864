/*
 * Collects the face helper's save results for the size page and turns each finished result into
 * the new current image. A Done bitmap is scaled onto a fresh ARGB bitmap the size of the view
 * model's current bitmap, each selected reshape item of each face view is recorded as used, and
 * the edit is applied. The editing path then finishes the activity's edit, while the other path
 * updates the cache key, pushes the bitmap into the on-screen editor and closes the page. Progress
 * and Error results do nothing.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.analytics.Analytics
import app.image.SaveResult
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.flow.FlowCollector

class ImageSizeLoadCoroutine(
    private val fragment: ImageSizeFragment) {
    suspend fun run() {
        // Suspends until the progress flow completes, handing each emitted result to
        // ResultCollector.emit.
        fragment.faceHelper.value.progressFlow.collect(ResultCollector(fragment))
    }
    private class ResultCollector(
        private val fragment: ImageSizeFragment) : FlowCollector<SaveResult> {
        /**
         * The when is the Unit return value, so every branch, including the empty ones, must end
         * in Unit.
         */
        override suspend fun emit(value: SaveResult): Unit = when (value) {
            is SaveResult.Done -> {
                val srcRect = Rect()
                val desRect = RectF()

                val viewModel = fragment.viewModel
                // Sized from the current bitmap, not from the result, so the output keeps the
                // image's dimensions; a null currentBitmap throws here.
                val newBitmap = Bitmap.createBitmap(
                    viewModel.currentBitmap!!.width,
                    fragment.viewModel.currentBitmap!!.height,
                    Bitmap.Config.ARGB_8888
                )
                val faceBmp = value.bitmap

                srcRect.set(0, 0, faceBmp.width, faceBmp.height)

                // Source covers the whole result and destination the whole canvas, so the result
                // is stretched to fit: a 500x400 result drawn onto a 1000x800 image is scaled by
                // two.
                desRect.set(
                    0f, 0f,
                    fragment.viewModel.currentBitmap!!.width.toFloat(),
                    fragment.viewModel.currentBitmap!!.height.toFloat()
                )

                val canvas = Canvas(newBitmap)

                // Filtering and anti-aliasing smooth the scaled pixels.
                canvas.drawBitmap(
                    faceBmp, srcRect, desRect,
                    Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                )

                // When editing, the result is pushed onto the history and the edit is saved.
                // Otherwise it replaces the current bitmap in place and the page closes.
                if (fragment.isEditing) {
                    val faceViews = fragment.faceViews

                    val size = faceViews.size()

                    // faceViews is read by index with keyAt and valueAt, visiting each face once;
                    // each selected reshape item is recorded as its name and level joined by an
                    // underscore, e.g. slim with level 3 gives slim_3.
                    for (index in 0 until size) {
                        val key = faceViews.keyAt(index)

                        val faceView = faceViews.valueAt(index)

                        val reshapeBeans = faceView.reshapeBeans

                        for (item in reshapeBeans) {
                            if (item.selected) {
                                viewModel.recordUsedItem(
                                    4,
                                    "",
                                    "${item.name}_${item.level}"
                                )
                            }
                        }
                    }

                    // Here the new bitmap is set before applyEdit runs, the reverse of the order
                    // in the other branch.
                    viewModel.currentBitmap = newBitmap
                    viewModel.applyEdit(fragment.getMode())
                    Analytics.logEvent(fragment.requireContext(), "Size_Save", false)

                    // Skipped when no image edit activity is found.
                    fragment.getImageEditActivity()?.finishEdit(true)
                    Unit
                } else {

                    val faceViews = fragment.faceViews

                    val size = faceViews.size()

                    for (x in 0 until size) {
                        val key = faceViews.keyAt(x)

                        val faceView = faceViews.valueAt(x)

                        val reshapeBeans = faceView.reshapeBeans

                        for (item in reshapeBeans) {

                            if (item.selected) {

                                viewModel.recordUsedItem(
                                    4,
                                    "",
                                    "${item.name}_${item.level}"
                                )
                            }
                        }
                    }

                    // The cache key is updated before currentBitmap is replaced, so the editor
                    // refresh below sees consistent state; applyEdit records the edited face once.
                    viewModel.cacheKey = viewModel.imageCache.buildCacheKey(14, viewModel.baseKey, "Size")
                    viewModel.applyEdit(fragment.getMode())

                    viewModel.currentBitmap = newBitmap
                    // Each editor call is skipped when facePicEditor is null; invalidate makes the
                    // editor redraw with the replaced bitmap.
                    fragment.facePicEditor?.setOriginalBitmap(viewModel.originalBitmap)
                    fragment.facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, false)
                    fragment.facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
                    fragment.facePicEditor?.invalidate()
                    fragment.closePage(ImageSizeFragment::class.java)
                }
            }

            is SaveResult.Progress -> {

            }

            is SaveResult.Error -> {

            }
        }
    }
}
