/*
 * Handles the final stage of the purchase-query chain and several unrelated callbacks, casting
 * owner and payload per interface. The query path adds the latest results to the shared
 * accumulated list and keeps only purchased items. It hands them to the helper's handlePurchases
 * before notifying its listener. The update path passes purchases to the helper and then to an
 * optional downstream listener. The execute method checks the event store for pending events of a
 * product, and then forwards a task and header map to a config fetch handler.
 */
package app.billing3

import app.billing2.BillingClientHelper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import guard.BillingRequests
import model.Product

/**
 * Shared callback holder: [owner] and [payload] carry the captured values,
 * and each implemented interface uses them in its own way.
 */
class PurchaseCallbacks(
    val owner: Any,
    val payload: Any?
) : BillingRequests.ResponseCallback, PurchasesUpdatedListener, PurchasesResponseListener,
    Continuation<Any?, Any?> {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        val manager = owner as BillingClientHelper
        @Suppress("UNCHECKED_CAST") val src =
            payload as MutableList<Purchase>
        val status = billingResult.responseCode
        // On a failed query the listener gets the accumulated list unfiltered, together with the
        // failing code.
        if (status != 0) {
            manager.purchasesListener?.onPurchasesResult(status, src)
        } else {
            src.addAll(purchases)
            // For example, if src holds A (PURCHASED), B (PENDING) and C (UNSPECIFIED_STATE),
            // filtered ends up as [A], and B and C are left out.
            val filtered = mutableListOf<Purchase>()
            src.forEach { p ->
                when (p.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> filtered.add(p)
                    Purchase.PurchaseState.PENDING -> {
                        val sku = p.b()
                        "Received a pending purchase of SKU: $sku"
                    }
                }
            }
            // Purchases are handled before the listener is told, so the listener runs after
            // handlePurchases returns.
            manager.handlePurchases(filtered)
            manager.purchasesListener?.onPurchasesResult(billingResult.responseCode, filtered)
        }
    }

    override fun onPurchasesUpdated(res: BillingResult, list: MutableList<Purchase>?) {
        val manager = owner as BillingClientHelper
        // A null payload means the helper alone handles the update.
        val callback = payload as PurchasesUpdatedListener?
        manager.handlePurchases(list)
        callback?.onPurchasesUpdated(res, list)
    }

    override fun execute(): Any? {
        val uploader = owner as EventUploader
        val product = payload as Product
        return uploader.eventStore.hasPendingEvents(product)
    }

    override fun then(task: Task<Any?>): Any? {
        val handler = owner as ConfigFetchHandler
        @Suppress("UNCHECKED_CAST") val headers =
            payload as Map<String, String>
        // Passes the fixed 0L, the task and the header map to the handler's b and returns its
        // result unchanged.
        return handler.b(0L, task, headers)
    }
}
