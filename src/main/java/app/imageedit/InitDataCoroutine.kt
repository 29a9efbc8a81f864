/*
 * Starts the enhance-list load and the cloud status loop as two sibling coroutines in the given
 * scope.
 */
package app.imageedit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun SubClassifyFragment.InitDataCoroutine(scope: CoroutineScope): Unit {
        scope.launch { EnhanceLoadCoroutine(this) }
        scope.launch { RepeatCloudCoroutine() }
    }
