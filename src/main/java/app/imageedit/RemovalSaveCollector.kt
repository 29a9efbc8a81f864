package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.analytics.Analytics
import app.image.SaveResult
import app.landmark.FaceModelProcess
import app.lookup.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collector for image removal save results.
 * Only the Done state is acted on; the other states are ignored.
 */
class RemovalSaveCollector(
    private val fragment: ImageRemoveFragment
) : FlowCollector<SaveResult> {

    override suspend fun emit(value: SaveResult) {
        saveRemoval(value)
    }

    /** Records how the last step was made: removed on the device, by the server (Remove+), or erased back. */
    private fun recordStep() {
        val record = fragment.containerBinding.removalView.historyRecord ?: return
        val step = record.lastEntry ?: return
        val name = when {
            step.removable -> "Recovery"
            step.persistent -> "Remove+"
            else -> "Remove"
        }
        fragment.viewModel.recordUsedItem(18, name, "")
    }

    private suspend fun saveRemoval(saveResult: SaveResult) {
        when (saveResult) {
            is SaveResult.Done -> {
                if (fragment.vipCheckNeeded) {
                    val count = SettingsStore.getInt(SettingsStore.Keys.removeSaveCountKey, 0)
                    if (count < 5) {
                        SettingsStore.put(SettingsStore.Keys.removeSaveCountKey, count + 1)
                    }
                }

                val srcRect = Rect()
                val dstRect = RectF()
                val originalBitmap = fragment.workingBitmap
                val canvasBitmap = Bitmap.createBitmap(
                    originalBitmap!!.width,
                    originalBitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val resultBitmap = saveResult.bitmap
                srcRect.set(0, 0, resultBitmap.width, resultBitmap.height)
                val workingBmp = fragment.workingBitmap!!
                dstRect.set(0f, 0f, workingBmp.width.toFloat(), workingBmp.height.toFloat())

                val canvas = Canvas(canvasBitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                paint.color = Color.WHITE
                canvas.drawBitmap(resultBitmap, srcRect, dstRect, paint)

                if (fragment.pendingApply) {
                    // Apply flow: log analytics and notify the activity
                    recordStep()
                    if (!fragment.viewModel.editedTypes.contains(fragment.getMode())) {
                        Analytics.logEvent(fragment.appContext, "Remove_Save", false)
                    }
                    fragment.getImageEditActivity()?.finishEdit(true)
                    fragment.vipCheckNeeded = false
                } else {
                    // Save flow: log analytics, show panels, re-detect faces, then update the editor
                    recordStep()

                    BaseImageFragment.showPanels(fragment)

                    // Re-detect faces from result
                    withContext(Dispatchers.IO) {
                        val context = fragment.appContext
                        val process = FaceModelProcess(context)
                        val reDetectResult = process.detectFaceData(canvasBitmap)
                        val vm = fragment.viewModel
                        val currentFaces = vm.faceData?.faceList ?: emptyList()
                        // When the faces can no longer be told apart, the next face tool detects them again.
                        if (currentFaces.size <= 1) {
                            if (reDetectResult.status != 0) vm.faceData = null
                        } else {
                            if (reDetectResult.status == 1) {
                                vm.faceData = null
                            } else {
                                val newFaces = reDetectResult.faceList ?: emptyList()
                                if (newFaces.size != currentFaces.size) {
                                    var idx = 0
                                    var matchIdx = 0
                                    for (face in currentFaces) {
                                        if (!vm.ignoreFace.contains(idx)) {
                                            val oldPts = face.faceRawData ?: FloatArray(0)
                                            if (matchIdx >= newFaces.size) {
                                                vm.ignoreFace.add(idx)
                                            } else {
                                                val newPts = newFaces[matchIdx].faceRawData ?: FloatArray(0)
                                                var matches = oldPts.size == newPts.size
                                                if (matches) {
                                                    for (i in oldPts.indices) {
                                                        val op = oldPts[i]
                                                        val np = newPts[i]
                                                        if (op < np - 3f || op > np + 3f) {
                                                            matches = false
                                                            break
                                                        }
                                                    }
                                                }
                                                if (matches) {
                                                    matchIdx++
                                                } else {
                                                    vm.ignoreFace.add(idx)
                                                }
                                            }
                                        }
                                        idx++
                                    }
                                }
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        val vm = fragment.viewModel
                        vm.cacheKey = vm.imageCache.buildCacheKey(18, vm.baseKey, "Remove")
                        vm.applyEdit(fragment.getMode())
                        vm.currentBitmap = canvasBitmap
                        val editorView = fragment.facePicEditor
                        editorView?.setOriginalBitmap(vm.originalBitmap)
                        editorView?.replaceBitmapSimple(vm.currentBitmap, false)
                        editorView?.setMNeedWatermark(vm.needWatermark())
                        editorView?.invalidate()
                        fragment.hidePanels()
                        fragment.exitEditor()
                        true
                    }
                }
            }
            is SaveResult.Progress -> {
                // Progress updates ignored
            }
            is SaveResult.Error -> {
                // Error ignored
            }
            else -> {
                // Other states ignored
            }
        }
    }
}
