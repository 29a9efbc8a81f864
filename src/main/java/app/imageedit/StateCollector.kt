/*
 * Responds to download state changes for looks. When a download finishes, it refreshes the adapter
 * and re-applies the currently selected look; progress and error states are ignored.
 */
package app.imageedit

import app.beauty.render.RenderParams
import app.image.FileResult
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val fragment: ImageLooksFragment,
) : FlowCollector<FileResult> {
    override suspend fun emit(value: FileResult) {
        when (value) {
            is FileResult.Progress -> Unit
            is FileResult.Done -> {
                // Refreshes every row so the items show their downloaded state.
                fragment.looksAdapter.notifyDataSetChanged()
                // The item at selectedIndex is cast to a non-null RenderParams before it is
                // applied.
                fragment.applyLook(
                    fragment.looksAdapter.getItem(fragment.selectedIndex) as RenderParams,
                    fragment.selectedIndex
                )
            }
            is FileResult.Error -> Unit
        }
    }
}
