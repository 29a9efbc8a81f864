/*
 * Maps a context element to itself when it is a CopyableElement, and to null otherwise.
 */
package app.continuation

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal val CopyableElementSelector :
        (CoroutineContext.Element) -> CopyableElement? =
    {
        if (it is CopyableElement) it else null
    }
