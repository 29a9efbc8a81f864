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
        fragment.getFaceHelper().resultFlow.collect(ResultCollector(fragment))
    }
    private class ResultCollector(
        private val fragment: ImageSizeFragment) : FlowCollector<SaveResult> {
        /**
         * Only Done is handled; Progress and Error are ignored.
         */
        override suspend fun emit(value: SaveResult) = when (value) {
            is SaveResult.Done -> {
                val srcRect = Rect()
                val desRect = RectF()

                val viewModel = fragment.viewModel as ImageEditViewModel
                // The output matches the current bitmap's size, and the face result is scaled onto
                // it. For example, a 512x512 result drawn into a 1024x768 image is stretched to
                // fill it, without keeping the aspect ratio.
                val newBitmap = Bitmap.createBitmap(
                    viewModel.currentBitmap!!.width,
                    (fragment.viewModel as ImageEditViewModel).currentBitmap!!.height,
                    Bitmap.Config.ARGB_8888
                )
                val faceBmp = value.bitmap

                srcRect.set(0, 0, faceBmp.width, faceBmp.height)

                desRect.set(
                    0f, 0f,
                    (fragment.viewModel as ImageEditViewModel).currentBitmap!!.width.toFloat(),
                    (fragment.viewModel as ImageEditViewModel).currentBitmap!!.height.toFloat()
                )

                val canvas = Canvas(newBitmap)

                canvas.drawBitmap(
                    faceBmp, srcRect, desRect,
                    Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                )

                // When editing, the result is pushed onto the history and the edit is saved.
                // Otherwise it replaces the current bitmap in place and the page reopens.
                if (fragment.isEditing) {
                    val faceViews = fragment.getFaceViews()

                    val size = faceViews.size()

                    for (index in 0 until size) {
                        val key = faceViews.keyAt(index)

                        val faceView = faceViews.valueAt(index)

                        val reshapeBeans = faceView.getReshapeBeans()

                        for (item in reshapeBeans) {
                            // Only selected reshape items are recorded, each under the key
                            // "name_level".
                            if (item.selected) {
                                viewModel.recordEditItem(
                                    4,
                                    "",
                                    "${item.name}_${item.level}"
                                )
                            }
                        }
                    }

                    viewModel.bitmapHistory.push(newBitmap, false)

                    // The Size_Save event is logged only when this mode has not been recorded yet.
                    if (!viewModel.isRecorded(fragment.getMode())) {
                        Analytics.logEvent(fragment.hostContext, "Size_Save", false)
                    }

                    fragment.getImageEditActivity()?.onEditSaved(true)
                } else {

                    val faceViews = fragment.getFaceViews()

                    val size = faceViews.size()

                    for (x in 0 until size) {
                        val key = faceViews.keyAt(x)

                        val faceView = faceViews.valueAt(x)

                        val reshapeBeans = faceView.getReshapeBeans()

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

                    // Edit key, cache key and face data are updated before currentBitmap is
                    // replaced, so the editor refresh below sees consistent state.
                    viewModel.applyEditKey(keyForCode(fragment.getMode()))

                    (fragment.viewModel as ImageEditViewModel).setCacheKey(
                        viewModel.editRecorder().buildCacheKey(
                            14,
                            viewModel.imagePath,
                            "Size"
                        )
                    )

                    viewModel.updateFaceParams(viewModel.faceParams)
                    viewModel.updateFaceInfo(viewModel.faceInfo)
                    // Each face index is added once, so repeated saves on the same face leave no
                    // duplicates.
                    if (!viewModel.editedFaceIndexes.contains(viewModel.currentFaceIndex)) {
                        viewModel.editedFaceIndexes.add(viewModel.currentFaceIndex)
                    }

                    viewModel.currentBitmap = newBitmap
                    fragment.facePicEditor?.setOriginalBitmap(viewModel.originalBitmap)
                    // The editor gets the original bitmap first and then the new edit bitmap, and
                    // refresh() redraws both.
                    fragment.facePicEditor?.setEditBitmap(viewModel.currentBitmap, false)
                    fragment.facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
                    fragment.facePicEditor?.refresh()
                    fragment.openPage(ImageSizeFragment::class.java)
                }
            }

            is SaveResult.Progress -> {

            }

            is SaveResult.Error -> {

            }
        }
    }
}
