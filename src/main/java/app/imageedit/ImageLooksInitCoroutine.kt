/*
 * Starts the looks screen's background work by launching four independent coroutines in the given
 * scope. Mask building runs on the IO dispatcher, and the three flow collectors run on the scope's
 * own dispatcher.
 */
package app.imageedit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageLooksInitCoroutine(
    private val scope: CoroutineScope,
    private val fragment: ImageLooksFragment,
) {
    /**
     * Returns once all four are launched and does not wait for any of them to finish.
     */
    suspend fun run() {
        scope.launch(Dispatchers.IO) {
            LooksMaskCoroutine(fragment).run()
        }
        scope.launch {
            CollectLooksCoroutine(fragment).run()
        }
        scope.launch {
            ObserveStateCoroutine(fragment).run()
        }
        scope.launch {
            ObserveResultCoroutine(fragment).run()
        }
    }
}
