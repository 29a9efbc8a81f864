/*
 * Narrows each emitted looks list by intensity before handing it to the fragment's adapter.
 */
package app.imageedit

import app.beauty.render.RenderParams
import kotlinx.coroutines.flow.FlowCollector

class LooksListCollector(
    private val fragment: ImageLooksFragment,
) : FlowCollector<List<RenderParams>> {
    override suspend fun emit(value: List<RenderParams>) {
        // When zeroIntensityOnly is true, only items with intensity 0 are kept; otherwise only
        // items with intensity 1 are kept. Any other intensity, such as 2, is always dropped.
        val filtered = value.filter {
            if (fragment.viewModel.zeroIntensityOnly) {
                it.intensity == 0
            } else {
                it.intensity == 1
            }
        }
        fragment.looksAdapter.submitList(ArrayList(filtered))
    }
}
