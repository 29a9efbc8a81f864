/*
 * Applies the makeup pen result. It builds the result bitmap, sets a new cache key and records
 * each selected paint type as a used item. It then switches to the main thread to log analytics,
 * apply the edit, push the bitmap to the editor view and close the page.
 */
package app.imageedit

import app.analytics.Analytics
import app.bitmap.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageMakeupPaintFragment.processApply() {
    // A null result ends the call before the cache key or any view-model state changes.
    var mBitmap = buildResultBitmap() ?: return
    viewModel.cacheKey = viewModel.imageCache.buildCacheKey(19, viewModel.baseKey, "Paint")
    // Indices outside 0 to 3 map to an empty name and are not recorded.
    for (index in getPaintBinding().paintView.selectType) {
        val itemName = when (index) {
            3 -> "Liner"
            2 -> "Makeup"
            1 -> "Base"
            0 -> "Glitter"
            else -> ""
        }
        if (itemName.isNotEmpty() == true) {
            viewModel.recordUsedItem(getMode(), itemName, "")
        }
    }
    withContext(Dispatchers.Main) {
        // The editedTypes check runs before applyEdit, so the save event depends on the state
        // before this edit.
        if (!viewModel.editedTypes.contains(getMode())) {
            Analytics.logEvent(requireContext(), "MakeupPen_Save", false)
        }
        viewModel.applyEdit(getMode())
        viewModel.currentBitmap = mBitmap
        facePicEditor?.setOriginalBitmap(viewModel.originalBitmap)
        facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, false)
        facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
        facePicEditor?.invalidate()
        compareButton.setVisibleOrGone(true)
        // The page is closed using this fragment's runtime class.
        closePage(this@processApply.javaClass)
    }
}
