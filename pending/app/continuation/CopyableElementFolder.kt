/*
 * Fold step that adds each context element to the accumulator, replacing every
 * CopyableThreadContextElement with its child copy.
 */
package app.continuation

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal val CopyableElementFolder : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element ->
            if (element is CopyableThreadContextElement<*>) {
                acc + element.copyForChild()
            } else {
                acc + element
            }
        }
