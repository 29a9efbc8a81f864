/*
 * Dispatches several unrelated callbacks through two untyped fields, casting owner and payload to
 * whatever each interface expects, so a wrong pairing surfaces as a ClassCastException only when
 * that callback fires. The purchase-query path appends one query's results into a shared mutable
 * list, then chains a query for the "inapp" product type through PurchaseCallbacks using that same
 * list. The accept path fans a value out to two consumers, and execute records success for a batch
 * of events.
 */
package app.billing3

import app.billing2.BillingClientHelper
import app.ui.callback.ValueHolder
import app.ui.callback.ValueGetter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import guard.BillingRequests

/**
 * Shared callback holder: [owner] and [payload] carry the captured values,
 * and each implemented interface uses them in its own way.
 */
class InAppQueryCallbacks(
    val owner: Any,
    val payload: Any?
) : BillingRequests.ResponseCallback, PurchasesResponseListener, ValueHolder.ValueConsumer<Any?> {
    override fun onQueryPurchasesResponse(
        inAppRes: BillingResult,
        inAppPurchases: MutableList<Purchase>
    ) {
        val manager = owner as BillingClientHelper
        @Suppress("UNCHECKED_CAST") val src =
            payload as MutableList<Purchase>
        val status = inAppRes.responseCode
        // A non-zero response code (the billing library's OK is 0) ends the chain here and reports
        // whatever the list already holds, together with the failing code.
        if (status != 0) {
            manager.purchasesListener?.onPurchasesResult(status, src)
        } else {
            // Adding to the shared list before passing that same instance to PurchaseCallbacks is
            // what lets the next stage see the results of both queries.
            src.addAll(inAppPurchases)
            // Then query in-app purchases asynchronously
            manager.mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                PurchaseCallbacks(manager, src)
            )
        }
    }

    /**
     * The owner consumer receives the value before the payload consumer, and both get the
     * identical value, including null.
     */
    override fun accept(value: ValueGetter<Any?>?) {
        @Suppress("UNCHECKED_CAST") val first = owner as ValueHolder.ValueConsumer<Any?>
        @Suppress("UNCHECKED_CAST") val second = payload as ValueHolder.ValueConsumer<Any?>
        first.accept(value)
        second.accept(value)
    }

    override fun execute(): Any? {
        val uploader = owner as EventUploader
        val events = payload as Iterable<*>
        // Always returns null after recording.
        uploader.eventStore.recordSuccess(events)
        return null
    }
}
