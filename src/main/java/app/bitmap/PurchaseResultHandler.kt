package app.bitmap

import kotlinx.coroutines.Dispatchers
import app.billing2.ProductData
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PurchaseResultHandler(private val price: Double, private val purchase: Purchase,
                            private val purchaseData: ProductData
) : (Boolean) -> Unit {

    override fun invoke(isVip: Boolean) {
        if (!isVip) {
            val billingPeriod = purchaseData.basicBillingPeriod
            CoroutineScope(Dispatchers.Main).launch {
                FirebaseAnalytics.getInstance(FileShareUtils.appContext!!).appInstanceId
                    .addOnCompleteListener(PurchaseCompleteListener(purchase, price.toFloat(), billingPeriod))
            }
            if (purchaseData.freeTrailDays <= 0) {
                val id = purchaseData.details.c
                BillingHelper.logPurchaseEvents(id, price)
            }
        }
    }
}
