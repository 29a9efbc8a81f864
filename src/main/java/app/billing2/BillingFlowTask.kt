package app.billing2

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import java.lang.ref.WeakReference

/** Starts the store's purchase screen for the given product offers, if the activity is still there. */
class BillingFlowTask(
    private val activityRef: WeakReference<Activity?>,
    private val params: List<BillingFlowParams.ProductDetailsParams>,
    private val isOfferPersonalized: Boolean,
    private val helper: BillingClientHelper,
    private val kind: Int
) : Runnable {
    override fun run() {
        val activity = activityRef.get() ?: return
        helper.mBillingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build()
        )
    }
}
