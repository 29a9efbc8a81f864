/*
 * Collects the view model's download flow with a StateCollector.
 */
package app.imageedit

class ObserveStateCoroutine(
    private val fragment: ImageLooksFragment,
) {
    suspend fun run() {
        fragment.viewModel.downloadFlow.collect(StateCollector(fragment))
    }
}
