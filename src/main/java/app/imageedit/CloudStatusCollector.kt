package app.imageedit

import app.face.coroutines.FormatArgs
import app.image.LoadResult
import app.media.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Remembers the adapter's selection whenever a cloud load completes.
 */
internal class CloudStatusCollector(val fragment: SubClassifyFragment) : FlowCollector<LoadResult> {
    override suspend fun emit(value: LoadResult) {
            // Other load results are ignored.
            if (value is LoadResult.Done) {
                Logger.log("cloudEffectStatus", "cloudEffectStatus")
                fragment.lastSelectedPosition = fragment.adapter.selectedPosition
                // the server's result is the page's preview (what apply hands on)
                fragment.previewBitmap = value.bitmap
                fragment.facePicEditor?.replaceBitmapSimple(value.bitmap, false)
            } else if (value is LoadResult.Error) {
                // a style that failed: the list goes back to the last style shown
                fragment.onChanged(FormatArgs(fragment.viewModel.editType))
            }
    }
}
