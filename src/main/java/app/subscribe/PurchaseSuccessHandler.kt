package app.subscribe

import android.content.Context
import app.analytics.Analytics
import app.analytics.PageType

class PurchaseSuccessHandler(private val fragment: SubscribeProFragment2) {

    fun handle(it: Boolean) {
        val upEvent: ((Context) -> Unit) = { context ->
            val page_pro_show = PageType.ProPage
            Analytics.logEventWithAction(context, page_pro_show, "Success", true)
            val pay_entry_show = PageType.EntryPro
            val PRESENT_DIALOG_REQUEST_CODE = SubscribeProFragment2.REQUEST_CODE
            Analytics.logEventWithAction(
                context,
                pay_entry_show,
                "Success_${fragment.getEntryType()}_${if (fragment.isYearSelected) "Yearly" else "Monthly"}",
                true
            )
            if ("Wrinkle_Pro_A" == fragment.getEntryType()) {
                Analytics.logAbTest(context, "Wrinkle_Pro_Buy_${if (fragment.isYearSelected) "Y" else "M"}_A", false)
            }
            if ("Guide" != fragment.getEntryType()) {
                Analytics.logAbVariantEvent(context, "Sub_Pro_Buy_${if (fragment.isYearSelected) "Y" else "M"}")
            }
            fragment.showSuccessDialog()
        }
        if (it) {
            upEvent(fragment.appContext)
        }
    }
}
