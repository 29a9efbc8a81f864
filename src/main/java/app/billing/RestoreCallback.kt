package app.billing

import app.billing2.BillingClientHelper
import app.lookup.ActivityTracker
import com.android.billingclient.api.Purchase

/**
 * Answer to a "restore purchases" request: once the store has answered and the purchases were applied, tells
 * [onRestored] whether a pro purchase was found, then stops listening.
 */
class RestoreCallback(private val onRestored: (Boolean) -> Unit) : BillingClientHelper.PurchasesListener {
    override fun onPurchasesResult(resultCode: Int, purchases: List<Purchase>?) {
        BillingManager.externalListener = null
        onRestored(resultCode == 0 && ActivityTracker.mHasProPurchase)
    }
}
