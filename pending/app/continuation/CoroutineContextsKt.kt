/*
 * Builds contexts for new coroutines and finds an undispatched caller coroutine.
 * withContinuationContext merges the scope's context with an added one through mergeContexts, then
 * makes sure a dispatcher is present. mergeContexts copies or merges CopyableThreadContextElements
 * instead of letting the right side simply replace them. findUndispatchedCaller walks the
 * continuation's caller frames to the nearest ScopeCoroutine and records the context and value on
 * it.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal fun CoroutineScope.withContinuationContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext.mergeContexts(context, true)
    // Dispatchers.Default is added only when no interceptor is present; the identity check skips
    // the lookup when the merge produced Dispatchers.Default itself.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

internal fun CoroutineContext.mergeContexts(
    appendContext: CoroutineContext,
    copyForNew: Boolean
): CoroutineContext {
    // Each fold starts from false and turns true once any copyable element is seen.
    val hasCopyable = fold(false, HasCopyableElementPredicate)
    val appendHasCopyable = appendContext.fold(false, HasCopyableElementPredicate)
    // Fast path: with no copyable element on either side, plain context addition applies, and the
    // right side wins on key clashes.
    if (!hasCopyable && !appendHasCopyable) return this + appendContext
    var remaining = appendContext

    // Rebuilds the left context element by element: non-copyable elements pass through, and
    // copyable ones are copied or merged with the same-key element taken out of remaining.
    val result = fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
        if (element !is CopyableThreadContextElement<*>) return@fold acc + element
        // When both sides hold the key, the left element is merged with the right one for the child
        // and the right entry is dropped from remaining.
        val destination = remaining[element.key]
        if (destination == null) {
            // With copyForNew false, the left element is kept as it is.
            acc + (if (copyForNew) element.copyForChild() else element)
        } else {
            remaining = remaining.minusKey(element.key)
            acc + element.mergeForChild(destination)
        }
    }
    // Copyable elements found only on the right are replaced by their child copies; remaining is
    // folded from empty so every element passes through CopyableElementFolder.
    if (appendHasCopyable) {
        remaining =
            remaining
                .fold<CoroutineContext>(
                    EmptyCoroutineContext, CopyableElementFolder
                )
    }
    // Right-side elements are added last, so any key still in remaining overrides the left side.
    val result2 = result + remaining
    return result2
}

/**
 * Returns null when the continuation is not a stack frame or the context has no ThreadContextKey
 * element; otherwise returns the nearest ScopeCoroutine above it, which can also be null.
 */
internal fun findUndispatchedCaller(
    continuation: Continuation<*>,
    context: CoroutineContext, value: Any?
) : ScopeCoroutine<*>? {
    if (continuation !is CoroutineStackFrame) return null
    var cur: CoroutineStackFrame? = continuation as CoroutineStackFrame
    if (context[ThreadContextKey] != null) {
        var caller: ScopeCoroutine<*>? = null
        // Walk up the caller frames until a dispatch boundary or an undispatched coroutine
        search@
        while (true) {
            // The first step already moves to the caller frame, so the starting continuation is
            // never returned; reaching a CancellableContinuationImpl ends the search with no
            // caller.
            cur = when(cur) {
                is CancellableContinuationImpl<*> -> break
                else -> cur?.callerFrame
            }
            if (cur == null) break@search
            if (cur is ScopeCoroutine<*>) {
                caller = (cur as ScopeCoroutine<*>)
                break@search
            }
        }
        // The update is skipped when no caller was found.
        caller?.updateUndispatchedContext(context, value)
        return caller
    }
    return null
}
