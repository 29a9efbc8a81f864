package app.callbacks

import app.media.Logger
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/** Answer to acknowledging a purchase: it is only logged. */
class ResultRouter(val kind: Int) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        Logger.log("BillingClient", "acknowledge: code=${result.responseCode}")
    }
}
