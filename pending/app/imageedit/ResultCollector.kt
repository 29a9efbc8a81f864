package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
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
    /**
     * Applies or saves a finished render; Error only clears applyRequested, Progress is ignored.
     */
    override suspend fun emit(value: SaveResult) {
        when (value) {
            is SaveResult.Progress -> Unit
            is SaveResult.Done -> {
                val srcRect = Rect()
                val dstRect = RectF()
                // Output has the edit bitmap's size; the render is scaled to fit it through
                // srcRect and dstRect.
                val out = Bitmap.createBitmap(
                    fragment.viewModel.editBitmap!!.width,
                    fragment.viewModel.editBitmap!!.height,
                    Bitmap.Config.ARGB_8888
                )
                srcRect[0, 0, value.bitmap.width] = value.bitmap.height
                dstRect[0.0f, 0.0f, fragment.viewModel.editBitmap!!.width.toFloat()] = fragment.viewModel.editBitmap!!.height.toFloat()
                Canvas(out).drawBitmap(
                    value.bitmap,
                    srcRect,
                    dstRect,
                    Paint(3).apply { color = -1 }
                )

                // Nullable cast; a missing item records an empty image path.
                val render = fragment.looksAdapter.getItem(fragment.selectedIndex) as RenderParams?

                if (fragment.isApplying) {
                    fragment.viewModel.recordSaveEdit(16, render?.imagePath ?: "", "")
                    // Logs Looks_Save only when isSaveLogged reports false for this mode.
                    if (!fragment.viewModel.isSaveLogged(fragment.mode)) {
                        Analytics.logEvent(fragment.mContext, "Looks_Save", false)
                    }
                    // The saving branch never replaces the edit bitmap; out is used only when
                    // applying.
                    fragment.imageEditActivity?.onSaved(true)
                } else {
                    fragment.viewModel.recordApplyEdit(16, render?.imagePath ?: "", "")
                    fragment.viewModel.saveSnapshot(fragment.viewModel.snapshot)
                    if (!fragment.viewModel.editedTypes.contains(fragment.viewModel.editType)) {
                        fragment.viewModel.editedTypes.add(fragment.viewModel.editType)
                    }
                    fragment.viewModel.setEditKey(EditTextUtils.keyForCode(fragment.mode))
                    fragment.viewModel.setCacheKey(
                        fragment.viewModel.imageCache.buildCacheKey(14, fragment.viewModel.sessionId, "AiLooks")
                    )
                    fragment.viewModel.saveRecord(fragment.viewModel.record)
                    // Assigned after snapshot and record are saved, so those reflect the prior
                    // state.
                    fragment.viewModel.editBitmap = out
                    fragment.facePicEditor?.apply {
                        this.setBaseImage(fragment.viewModel.baseImage)
                        // Unlike the adjust reload, false is passed here.
                        this.setEditBitmap(fragment.viewModel.editBitmap, false)
                        this.setMNeedWatermark(fragment.viewModel.needWatermark())
                        this.refresh()
                    }
                    // Compare is shown when a look other than index 0 is chosen, or when tabs were
                    // visible.
                    ViewUtils.setVisibleOrGone(
                        fragment.compareButton,
                        fragment.selectedIndex != 0 || fragment.wereTabsVisible
                    )
                    fragment.openPage(ImageLooksFragment::class.java)
                }
                // Cleared after both branches so a later request can be made.
                fragment.applyRequested = false
            }
            SaveResult.Error -> fragment.applyRequested = false
        }
    }
}
