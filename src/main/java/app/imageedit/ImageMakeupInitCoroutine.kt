/*
 * Wires an image makeup screen to three streams in the given scope: makeup set lists, face data
 * results and renderer save progress. Each stream is collected in its own launched coroutine,
 * because a collect suspends until its flow ends and would otherwise hold back any collector
 * placed after it. A new set list fills the sets view and rebuilds the tab strip. A finished face
 * result marks the mask as ready. A finished render is scaled to the current bitmap's size and the
 * chosen items are recorded, then the screen either finishes the edit or commits the result and
 * closes.
 */
package app.imageedit

import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.editstate.FaceDataResult
import app.image.SaveResult
import app.makeup.MakeupItemData
import app.bitmap.ViewUtils
import faceapp.photoeditor.face.makeup.view.LipsView
import faceapp.photoeditor.face.makeup.view.MakeUpSetsView
import faceapp.photoeditor.face.widget.CenterLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageMakeupInitCoroutine(
    private val scope: CoroutineScope,
    private val fragment: ImageMakeupFragment
) {
    operator fun invoke() {
        // This runs again on every emission, so the adapter, layout manager and tab list are reset
        // each time a new set list arrives.
        scope.launch {

            fragment.viewModel.makeupSetsFlow.collect { makeUpList ->
                if (fragment.makeupViews[0] is MakeUpSetsView) {
                    (fragment.makeupViews[0] as MakeUpSetsView).setData(
                        makeUpList
                    )
                }
                fragment.binding.bottomBar.rvMakeup.apply {
                    adapter = fragment.colorPickerLazy.value
                    layoutManager = CenterLayoutManager(
                        fragment.requireContext(),
                        RecyclerView.HORIZONTAL,
                        false
                    )
                }
                // There are ten fixed tab labels, and the first is the sets tab, which matches the
                // key-0 view checked above.
                fragment.colorPickerLazy.value
                    .submitList(
                        arrayListOf(
                            MakeupItemData(R.string.makeup_tab_sets),
                            MakeupItemData(R.string.makeup_tab_lips),
                            MakeupItemData(R.string.makeup_tab_blush),
                            MakeupItemData(R.string.makeup_tab_contour),
                            MakeupItemData(R.string.eyebrows),
                            MakeupItemData(R.string.makeup_tab_lashes),
                            MakeupItemData(R.string.makeup_tab_liner),
                            MakeupItemData(R.string.makeup_tab_shadow),
                            MakeupItemData(R.string.makeup_tab_mole),
                            MakeupItemData(R.string.makeup_tab_lenses)
                        )
                    )
                // After the list is resubmitted, the strip returns to the first tab.
                fragment.binding.bottomBar.rvMakeup.smoothScrollToPosition(0)
            }
        }

        scope.launch {
            launch {
                fragment.viewModel.faceDataFlow.collect { result2 ->
                    when (result2) {
                        is FaceDataResult.Progress -> {
                        }

                        is FaceDataResult.Done -> {
                            // Only the view under currentTabIndex is told directly, and the flag
                            // keeps the ready state for the rest of the fragment; Progress and any
                            // other result are ignored.
                            fragment.maskReady = true
                            fragment.makeupViews[fragment.currentTabIndex].onMaskReady()
                        }

                        else -> {}
                    }
                }
            }
        }

        scope.launch {
            // Reading the lazy value creates the renderer on first use, and only Done results act
            // here because Progress and Error do nothing.
            fragment.rendererLazy.value.progressFlow.collect {
                when (it) {
                    is SaveResult.Done -> {
                        val srcRect = Rect()
                        val dstRect = RectF()
                        // This throws if currentBitmap is null, and the output takes the current
                        // bitmap's size whatever size the render has.
                        val resultBitmap = Bitmap.createBitmap(
                            fragment.viewModel.currentBitmap!!.width,
                            fragment.viewModel.currentBitmap!!.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val bmp = it.bitmap
                        // Indexed assignment here calls Rect.set, making the whole render the
                        // source and the whole output the target, so a 540x720 render over a
                        // 1080x1440 bitmap is drawn at twice the scale.
                        srcRect[0, 0, bmp.width] = bmp.height
                        dstRect[0f, 0f, fragment.viewModel.currentBitmap!!.width.toFloat()] =
                            fragment.viewModel.currentBitmap!!.height.toFloat()
                        val canvasRes = Canvas(resultBitmap)
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                        paint.color = Color.WHITE
                        canvasRes.drawBitmap(bmp, srcRect, dstRect, paint)
                        val currentViews = fragment.makeupViews
                        // Both branches record the same items, but this one then leaves through
                        // the activity instead of committing into the view model.
                        if (fragment.needsRefresh) {
                            val keys = currentViews.size()
                            for (i in 0 until keys) {
                                val index = currentViews.keyAt(i)
                                val view = currentViews.valueAt(i)
                                // Views at position 0 are skipped, LipsView items are recorded by
                                // package name and all others by item id, each with the tab name
                                // for its key.
                                if (view.selectedPosition != 0) {
                                    if (view is LipsView) {
                                        view.itemData?.let { data ->
                                            fragment.viewModel.recordUsedItem(12, data.packageName, ImageMakeupFragment.getTabName(index))
                                        }
                                    } else {
                                        view.selectedItem?.let { itemData ->
                                            fragment.viewModel.recordUsedItem(12, itemData.id, ImageMakeupFragment.getTabName(index))
                                        }
                                    }


                                }
                            }
                            // The save event is logged only when this mode is not yet marked
                            // saved, and finishEdit is skipped if there is no activity.
                            if (!fragment.viewModel.isFeatureSaved(fragment.getMode())) {
                                Analytics.logEvent(fragment.mActivity, "Makeup_Save", false)
                            }
                            fragment.getImageEditActivity()?.finishEdit(true)
                        } else {
                            val keys = currentViews.size()
                            for (i in 0 until keys) {
                                val index = currentViews.keyAt(i)
                                val view = currentViews.valueAt(i)
                                if (view.selectedPosition != 0) {
                                    if (view is LipsView) {
                                        view.itemData?.let { data ->
                                            fragment.viewModel.recordUsedItem(12, data.packageName, ImageMakeupFragment.getTabName(index))
                                        }
                                    } else {
                                        view.selectedItem?.let { itemData ->
                                            fragment.viewModel.recordUsedItem(12, itemData.id, ImageMakeupFragment.getTabName(index))
                                        }
                                    }
                                }
                            }
                            // The cache key is rebuilt from baseKey before applyEdit, and
                            // currentBitmap becomes the scaled render so the editor below shows
                            // it.
                            fragment.viewModel.cacheKey =
                                fragment.viewModel.imageCache.buildCacheKey(14, fragment.viewModel.baseKey, "Makeup")
                            fragment.viewModel.applyEdit(fragment.getMode())
                            fragment.viewModel.currentBitmap = resultBitmap
                            // The editor gets the original first, then the new current bitmap, the
                            // watermark flag and a redraw, and every call is skipped if
                            // facePicEditor is null.
                            fragment.facePicEditor?.setOriginalBitmap(fragment.viewModel.originalBitmap)
                            fragment.facePicEditor?.replaceBitmapSimple(
                                fragment.viewModel.currentBitmap, false
                            )
                            fragment.facePicEditor?.setMNeedWatermark(
                                fragment.viewModel.needWatermark()
                            )
                            fragment.facePicEditor?.invalidate()
                            // The compare button stays visible if any makeup is selected or the
                            // bottom bar is shown.
                            ViewUtils.setVisibleOrGone(
                                fragment.compareButton,
                                fragment.hasAnyMakeupSelected(
                                ) || fragment.bottomBarVisible
                            )
                            fragment.closePage(ImageMakeupFragment::class.java)
                        }
                    }

                    is SaveResult.Progress -> {
                    }

                    is SaveResult.Error -> {
                    }
                }
            }
        }
    }
}
