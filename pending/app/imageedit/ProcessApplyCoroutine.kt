package app.imageedit

import app.bitmap.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the painted result in the view model, then refreshes the editor on the main thread.
 */
internal suspend fun ImageMakeupPaintFragment.processApply() {
    // A null result aborts before any view model state is touched.
    var mBitmap = buildResultBitmap() ?: return
    viewModel.setAppliedFilter(viewModel.filterName)
    // Keeps appliedTools free of duplicates.
    if (!viewModel.appliedTools.contains(viewModel.currentTool)) {
        viewModel.appliedTools.add(viewModel.currentTool)
    }
    viewModel.setCacheKey(viewModel.imageCache.buildCacheKey(19, viewModel.imageId, "Paint"))

    viewModel.setHistoryState(viewModel.historyState)
    viewModel.editedBitmap = mBitmap

    // Each selected paint type is logged once by its name; unknown codes map to "" and are
    // skipped.
    for (index in mBinding.paintView.selectType) {
        val str = when (index) {
            3 -> "Liner"
            2 -> "Makeup"
            1 -> "Base"
            0 -> "Glitter"
            else -> ""
        }
        if (str.isNotEmpty() == true) {
            viewModel.logFeatureUse(mode, str, "")
        }
    }

    // Editor and view updates must run on the main thread; the view model work above may run on
    // the calling dispatcher.
    withContext(Dispatchers.Main) {
        viewModel.setEditKey(EditTextUtils.keyForCode(mode))
        facePicEditor?.setOriginalBitmap(viewModel.originalBitmap)
        facePicEditor?.setEditedBitmap(viewModel.editedBitmap, false)
        facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
        facePicEditor?.refresh()
        compareButton.setVisibleOrGone(true)
        openPage(this@processApply.javaClass)
    }
}
