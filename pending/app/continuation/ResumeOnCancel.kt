/*
 * Cancel handler that, when its job is cancelled, resumes the wrapped dispatched task with the
 * job's cancellation cause. For a reusable task, it first tries to store the cause in the delegate
 * DispatchedContinuation's reusable slot while that slot holds REUSABLE_CLAIMED. It returns
 * without dispatching if that succeeds or if a Throwable is already stored. Otherwise it clears
 * the slot to null and dispatches the cancellation.
 */
package app.continuation

import concurrent.DispatchedContinuation
import concurrent.REUSABLE_CLAIMED

class ResumeOnCancel(
    @JvmField val continuation: DispatchedTask<*>
) : CancelHandlerBase() {
    /**
     * Invocation as a completion handler goes straight to cancel.
     */
    override fun invoke(p1: Throwable?) {
        cancel(p1)
    }

    override fun cancel(cause: Throwable?) {
        val job = job
        val cancellationCause = continuation.getContinuationCancellationCause(job)
        val task = continuation
        if (task.isReusableMode()) {
            val continuation2 = (task.delegate as DispatchedContinuation<*>)
            // Hand the cause to a claimed reusable continuation, or release it and cancel right away
            claim@ while (true) {
                val updater = DispatchedContinuation.reusableUpdater
                val continuationWrapper: Any? = updater.get(continuation2)
                val symbol = REUSABLE_CLAIMED
                if (continuationWrapper == symbol) {
                    do {
                        if (updater.compareAndSet(continuation2, symbol, cancellationCause)) {
                            return
                        }
                    } while (updater.get(continuation2) === symbol)
                    // A failed compare-and-set after which the slot no longer holds the claimed
                    // marker restarts with a fresh read.
                    continue
                }
                // A cause is already stored, so a second cancellation adds nothing.
                if (continuationWrapper is Throwable) {
                    return
                }
                do {
                    if (updater.compareAndSet(continuation2, continuationWrapper, null)) {
                        break@claim
                    }
                } while (updater.get(continuation2) === continuationWrapper)
            }
        }
        // Reached for non-reusable tasks, and for reusable ones after the slot was cleared to
        // null.
        task.dispatchCancellation(cancellationCause)
        if (!task.isReusableMode()) {
            task.releaseClaimedContinuation()
        }
    }
}
