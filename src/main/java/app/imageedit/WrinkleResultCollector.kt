/*
 * Handles save results for the wrinkle page. On a Done result it draws the returned bitmap,
 * scaled, onto a new bitmap the size of the current one; it ignores every other result. If any
 * strength is set, it clears the page's pro lock and updates the try-free and auto-pro icons.
 * pendingSave then picks one of two paths. The save path tracks AI use, logs a save event for a
 * feature not yet saved, then finishes editing. The apply path tracks AI use and updates the view
 * model's edit, change flag, feature list, cache key and display state, then swaps in the new
 * bitmap, refreshes the editor and closes the page. The private extensions at the end map the
 * names used here onto view model members.
 */
package app.imageedit

import app.analytics.Analytics
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.bitmap.setVisibleOrGone
import app.analytics.PageType
import app.face.coroutines.DisplayState
import app.lookup.SettingsStore
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.lookup.ProStatus
import app.image.SaveResult

internal class WrinkleResultCollector(private val fragment: ImageWrinkleFragment) :
    FlowCollector<SaveResult> {
    override suspend fun emit(value: SaveResult) {
        when (value) {
            is SaveResult.Done -> {
                val src = Rect()
                val dst = RectF()
                val width = fragment.viewModel.currentBitmap!!.width
                val height = fragment.viewModel.currentBitmap!!.height
                // The new bitmap takes the current bitmap's size, and currentBitmap must be
                // non-null or the !! throws. For example, a 720x960 result is stretched onto a
                // 1440x1920 bitmap at 2x.
                val newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val bmpObj = value.bitmap
                src.set(0, 0, bmpObj.width, bmpObj.height)
                val w = fragment.viewModel.currentBitmap!!
                dst.set(0f, 0f, w.width.toFloat(), w.height.toFloat())
                val cavnas = Canvas(newBmp)
                val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.WHITE
                cavnas.drawBitmap(value.bitmap, src, dst, paint)
                // Runs before either path, so the lock is cleared whether the page then saves or
                // applies.
                if (fragment.hasAnyStrength()) {
                    ProStatus.resetProStyle(fragment.getDefaultIndexValue())
                    fragment.binding.bottomBar.ivWrinkleTryFree.setVisibleOrGone(false)
                    // The auto-pro icon shows only while SettingsStore.isEnabled() is false.
                    fragment.binding.bottomBar.ivWrinkleAutoPro.setVisibleOrGone(!SettingsStore.isEnabled())

                    fragment.hasLocked = false
                }
                if (fragment.pendingSave) {
                    // AI use is tracked only when the auto result was applied, on both the save
                    // and apply paths.
                    if (fragment.getWrinkleData().aiApplied) {
                        fragment.viewModel.trackSave(
                            fragment.getDefaultIndexValue(),
                            "AI",
                            ""
                        )
                    }
                    if (!fragment.viewModel.isFeatureSaved(fragment.getDefaultIndexValue())) {
                        // The event name is the page's feature key with _Save appended.
                        val key =
                            EditTextUtils.keyForCode(fragment.getDefaultIndexValue()) + "_Save"

                        Analytics.logEvent(fragment.appContext, key, false)
                    }
                    fragment.getImageEditActivity()?.finishEdit(true)
                } else {
                    if (fragment.getWrinkleData().aiApplied) {
                        fragment.viewModel.trackApply(
                            fragment.getDefaultIndexValue(),
                            "AI",
                            ""
                        )
                    }
                    // Through the extensions below, this calls applyEdit with the view model's
                    // editType.
                    fragment.viewModel.restoreTag(fragment.viewModel.appliedTag)
                    // Sets the view model's hasChanges flag to true.
                    fragment.viewModel.wrinkleApplied = true
                    fragment.viewModel.addUsedFeature(
                        EditTextUtils.keyForCode(
                            fragment.getDefaultIndexValue()
                        )
                    )
                    // The key is built from the view model's baseKey and the wrinkles tag.
                    fragment.viewModel.setCacheKey(
                        fragment.viewModel.imageCache.buildCacheKey(
                            20,
                            fragment.viewModel.imageId,
                            "wrinkles"
                        )
                    )
                    // Passes displayState's current value back to setDisplayState.
                    fragment.viewModel.updateState(fragment.viewModel.editState)
                    // currentBitmap is replaced before the editor reads it on the next lines, and
                    // closing the page comes last.
                    fragment.viewModel.currentBitmap = newBmp
                    fragment.facePicEditor?.setOriginalBitmap(fragment.viewModel.originalBitmap)
                    fragment.facePicEditor?.replaceBitmapSimple(fragment.viewModel.currentBitmap, false)
                    fragment.closePage(ImageWrinkleFragment::class.java)
                }
            }
            else -> {

            }
        }
    }
}

/** The use of the auto (AI) result, logged when the page saves or applies it. */
private fun ImageEditViewModel.trackSave(type: Int, style: String, item: String) =
    Analytics.logEvent(getApplication(), PageType.FaceSave, EditTextUtils.keyForCode(type) + "_" + style + item + "Save", true)

/**
 * Builds the event name the same way as trackSave but ends in Apply. With style AI and an empty
 * item, the name is keyForCode(type) + _AIApply.
 */
private fun ImageEditViewModel.trackApply(type: Int, style: String, item: String) =
    Analytics.logEvent(getApplication(), PageType.FaceSave, EditTextUtils.keyForCode(type) + "_" + style + item + "Apply", true)

/** Applying records an edit of the page's type (editType) on the picture. */
private val ImageEditViewModel.appliedTag get() = editType
/**
 * Forwards the type to applyEdit.
 */
private fun ImageEditViewModel.restoreTag(type: Int) = applyEdit(type)
/**
 * Reads and writes the view model's hasChanges flag directly.
 */
private var ImageEditViewModel.wrinkleApplied: Boolean
    get() = hasChanges
    set(value) {
        hasChanges = value
    }
/**
 * Writes the view model's cacheKey property.
 */
private fun ImageEditViewModel.setCacheKey(key: String) {
    cacheKey = key
}
/**
 * Reads the view model's baseKey.
 */
private val ImageEditViewModel.imageId get() = baseKey
/**
 * Reads displayState's current value.
 */
private val ImageEditViewModel.editState get() = displayState.value
/**
 * Forwards the state to setDisplayState.
 */
private fun ImageEditViewModel.updateState(state: DisplayState) = setDisplayState(state)
