/*
 * Keeps a continuation's coroutine context and caches the form of itself wrapped by that context's
 * ContinuationInterceptor. intercepted() asks the interceptor once and reuses the result.
 * releaseIntercepted() returns a wrapped result to the interceptor, then sets the cache to
 * AdConfig2.sentinel.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class BaseContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : ContinuationBase(completion) {
    /**
     * With a null completion, _context is null too, so reading context then throws
     * NullPointerException.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext get() = _context!!
    @Transient
    private var intercepted: Continuation<Any?>? = null
    fun intercepted(): Continuation<Any?> {
        var intercepted = intercepted
        if (intercepted == null) {
            // With no interceptor in the context, the continuation caches and returns itself.
            intercepted = context[ContinuationInterceptor]?.interceptContinuation(this) ?: this
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // A null or self-valued cache means nothing was wrapped, so there is nothing to release.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = AdConfig2.sentinel
    }
}
