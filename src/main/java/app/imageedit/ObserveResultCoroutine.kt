/*
 * Forwards progress results from the look renderer's batch save to a ResultCollector.
 */
package app.imageedit

import app.beauty.render.LipsMakeupBatchSaveManager

class ObserveResultCoroutine(
    private val fragment: ImageLooksFragment,
) {
    /**
     * The renderer value is cast to LipsMakeupBatchSaveManager before its progressFlow can be
     * read.
     */
    suspend fun run() {
        (fragment.lookRenderer.value as LipsMakeupBatchSaveManager)
            .progressFlow
            .collect(ResultCollector(fragment))
    }
}
