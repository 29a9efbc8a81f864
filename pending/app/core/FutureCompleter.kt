/*
 * Completes a future from a coroutine's outcome. It is invoked with the completion cause, where
 * null means success. A CancellationException cancels the completer's future, any other Throwable
 * fails it, and success sets it to the deferred's completed value. Each branch sets
 * attemptedSetting before touching the future. It clears tag, future and cancellationFuture only
 * when the delegate reports that it accepted the outcome.
 */
package app.core

import coroutines.DeferredValue
import futures.Completer
import java.util.concurrent.CancellationException

class FutureCompleter(
    val completer: Completer<Any?>,
    val deferred: DeferredValue<Any?>
) : (Any?) -> Unit {

    override fun invoke(errorArg: Any?) {
        val throwable0 = errorArg as Throwable?
        val helper = completer

        if (throwable0 != null) {
            // error from the coroutine
            if (throwable0 is CancellationException) {
                helper.attemptedSetting = true
                val wrapper = helper.future
                // A false return from cancel leaves the completer's references in place, and the
                // same holds for setException and set below.
                if (wrapper != null && wrapper.delegate.cancel(true)) {
                    helper.tag = null
                    helper.future = null
                    helper.cancellationFuture = null
                }
            } else {
                helper.attemptedSetting = true
                val wrapper = helper.future
                if (wrapper != null && wrapper.delegate.setException(throwable0)) {
                    helper.tag = null
                    helper.future = null
                    helper.cancellationFuture = null
                }
            }
        } else {
            // success: take the completed value of the deferred
            val value = deferred.completedValue()
            helper.attemptedSetting = true
            val wrapper = helper.future
            if (wrapper != null && wrapper.delegate.set(value)) {
                helper.tag = null
                helper.future = null
                helper.cancellationFuture = null
            }
        }
    }
}
