package app.imageedit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun RemoveInitCoroutine(scope: CoroutineScope, fragment: ImageRemoveFragment) {
    scope.launch { ImageRemoveFragment.observeProcessState(fragment) }
    scope.launch { ImageRemoveFragment.observeRemovalState(fragment) }
}
