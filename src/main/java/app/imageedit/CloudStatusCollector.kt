package app.imageedit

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
            }
    }
}
