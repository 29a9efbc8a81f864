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

    private suspend fun saveRemoval(saveResult: SaveResult) {
        when (saveResult) {
            is SaveResult.Done -> {
                if (fragment.vipCheckNeeded) {
                    val count = SettingsStore.getInt(SettingsStore.Keys.removeSaveCountKey(), 0)
                    if (count < 5) {
                        SettingsStore.put(SettingsStore.Keys.removeSaveCountKey(), count + 1)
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
                    if (fragment.mBinding.removalView.historyRecord != null) {
                        val record = fragment.mBinding.removalView.historyRecord!!
                        val currentInfo = record.currentStep()
                        if (currentInfo != null) {
                            val isRecovery = currentInfo.isRecovery
                            val isPlus = currentInfo.isPlus
                            val vm = fragment.viewModel
                            if (!isPlus && !isRecovery) {
                                vm.emitValueUpdateAlt(18, "Remove", "")
                            } else if (isPlus && !isRecovery) {
                                vm.emitValueUpdateAlt(18, "Remove+", "")
                            } else if (!isPlus && isRecovery) {
                                vm.emitValueUpdateAlt(18, "Recovery", "")
                            }
                        }
                    }

                    if (!fragment.viewModel.isSaveAllowed(fragment.getMode())) {
                        Analytics.logAbTestVariant(fragment.appContext, "Remove_Save", false)
                    }

                    val activity = fragment.getImageEditActivity()
                    if (activity != null) {
                        activity.applyEdit(true)
                    }
                    fragment.vipCheckNeeded = false
                } else {
                    // Save flow: log analytics, show panels, re-detect faces, then update the editor
                    if (fragment.mBinding.removalView.historyRecord != null) {
                        val record = fragment.mBinding.removalView.historyRecord!!
                        val currentInfo = record.currentStep()
                        if (currentInfo != null) {
                            val isRecovery = currentInfo.isRecovery
                            val isPlus = currentInfo.isPlus
                            val vm = fragment.viewModel
                            if (!isPlus && !isRecovery) {
                                vm.emitValueUpdate(18, "Remove", "")
                            } else if (isPlus && !isRecovery) {
                                vm.emitValueUpdate(18, "Remove+", "")
                            } else if (!isPlus && isRecovery) {
                                vm.emitValueUpdate(18, "Recovery", "")
                            }
                        }
                    }

                    BaseImageFragment.showPanels(fragment)

                    // Re-detect faces from result
                    withContext(Dispatchers.IO) {
                        val context = fragment.appContext
                        val process = FaceModelProcess(context)
                        val reDetectResult = process.detect(canvasBitmap)
                        val vm = fragment.viewModel
                        val currentFaces = vm.faceDetectResult.faces
                        if (currentFaces.size <= 1) {
                            vm.needsMaskUpdate = reDetectResult.status != 0
                        } else {
                            if (reDetectResult.status == 1) {
                                vm.needsMaskUpdate = true
                            } else {
                                val newFaces = reDetectResult.faces
                                if (newFaces.size != currentFaces.size) {
                                    var idx = 0
                                    var matchIdx = 0
                                    for (face in currentFaces) {
                                        if (!vm.layerList.contains(idx)) {
                                            val oldPts = face.points
                                            if (matchIdx >= newFaces.size) {
                                                vm.layerList.add(idx)
                                            } else {
                                                val newPts = newFaces[matchIdx].points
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
                                                    vm.layerList.add(idx)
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
                        vm.addFavorite(EditTextUtils.keyForCode(fragment.getMode()))
                        vm.selectedStyleId(vm.applyFaceSwapResult)
                        val cache = vm.imageCache()
                        val styleLabel = vm.styleName
                        vm.setCacheKey(cache.buildCacheKey(18, styleLabel, "Remove"))
                        vm.setStyleKey(vm.styleKey)
                        vm.clearCaches = canvasBitmap
                        val editorView = fragment.facePicEditor
                        editorView?.setOriginalBitmap(vm.originalBitmap)
                        editorView?.showBitmap(vm.clearCaches, false)
                        editorView?.setMNeedWatermark(vm.needsWatermark())
                        editorView?.refreshView()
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
