package app.imageedit

import app.portrait.listeners.CoroutineUtils
import app.coroutine.DispatcherHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the mask build and the three flow observers as separate jobs in one scope.
 */
class ImageLooksInitCoroutine(
    private val scope: CoroutineScope,
    private val fragment: ImageLooksFragment,
) {
    suspend fun run() {
        // Skin matting runs on the background dispatcher; the collectors run on the scope's
        // default dispatcher.
        CoroutineUtils.launch(scope, DispatcherHolder.background) {
            LooksMaskCoroutine(fragment).run()
        }
        CoroutineUtils.launch(scope) {
            CollectLooksCoroutine(fragment).run()
        }
        CoroutineUtils.launch(scope) {
            ObserveStateCoroutine(fragment).run()
        }
        CoroutineUtils.launch(scope) {
            ObserveResultCoroutine(fragment).run()
        }
    }
}
