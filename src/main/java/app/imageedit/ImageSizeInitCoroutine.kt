/*
 * Launches a coroutine in the given scope that collects the size fragment's save results through
 * ImageSizeLoadCoroutine.
 */
package app.imageedit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageSizeInitCoroutine(
    private val fragment: ImageSizeFragment
) {
    fun run(scope: CoroutineScope) {
        scope.launch {
            ImageSizeLoadCoroutine(fragment).run()
        }
    }
}
