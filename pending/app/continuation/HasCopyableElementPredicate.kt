package app.continuation

import kotlin.coroutines.CoroutineContext

/**
 * Fold step starting from false that stays true once any CopyableThreadContextElement is seen.
 */
@PublishedApi
internal val HasCopyableElementPredicate: (Boolean, CoroutineContext.Element) -> Boolean
    get() = { acc, element ->
                acc || element is CopyableThreadContextElement<*>
            }
