/*
 * Immutable record of a finished continuation: its result plus an optional cancel handler,
 * cancellation callback, idempotent-resume token and cancellation cause.
 */
package app.continuation

public data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
