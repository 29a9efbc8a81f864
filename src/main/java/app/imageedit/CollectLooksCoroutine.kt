/*
 * Runs a suspending collection of the view model's looks flow, passing each emitted list to a
 * LooksListCollector.
 */
package app.imageedit

class CollectLooksCoroutine(
    private val fragment: ImageLooksFragment,
) {
    suspend fun run() {
        fragment.viewModel.looksFlow.collect(LooksListCollector(fragment))
    }
}
