package app.subscribe

import app.analytics.Analytics
import app.analytics.PageType
import app.photo.util.Http2Utils

class PurchaseStateCollector(private val fragment: PortraitProFragment) {
    operator fun invoke(success: Boolean?) {

        if (success == true) {
            Analytics.logEventWithAction(
                fragment.appContext,
                PageType.PackPurchase,
                Http2Utils.concatThree("Buy_", fragment.sourcePage, "_Yearly"),
                true
            )

            fragment.showSubscribeDialog()
        }
    }
}
