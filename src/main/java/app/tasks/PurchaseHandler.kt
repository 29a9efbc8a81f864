package app.tasks

import app.billing.BillingManager
import app.bitmap.BillingHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The end of a purchase flow: each bought product is reported with the offer the flow was started for, and the
 * store is asked again for what is owned, which updates the pro state.
 */
class PurchaseHandler(val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        val offer = BillingManager.pendingFlowParams
        for (purchase in purchases) {
            if (offer != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                BillingHelper.startPurchase(offer, purchase)
            }
        }
        BillingManager.billingClient.restorePurchases()
    }
}
