package app.core2

import androidx.datastore.preferences.core.stringPreferencesKey
import app.billing.BillingManager
import app.billing2.BillingOfferUtils
import app.lookup.SettingsStore
import app.media.Logger
import app.strings.StringDecoder
import com.android.billingclient.api.I_2
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.f_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2

// One class serving several callbacks; [kind] picks the behavior where they differ.
class ServiceDispatcher(@JvmField val kind: Int) : i_2 {

    override fun a(result: f_2, list: ArrayList<h_2>?) {
        val code = result.a
        val message = "code = $code"
        val tag = BillingManager.TAG
        Logger.log(tag, message)
        // Every code except -2 counts as billing supported.
        val supported = code != -2
        val supportedKey = SettingsStore.Keys.billingSupportedKey
        if (SettingsStore.getBoolean(SettingsStore, supportedKey.value) xor supported) {
            SettingsStore.put(supportedKey.value, supported)
        }
        if (code == 0 && list != null && !list.isEmpty()) {
            LinkedHashMap<String, h_2>()
            for (details in list) {
                val productId = details.c
                val price = BillingOfferUtils.formatLowestPrice(details as ProductDetails)
                SettingsStore.put(stringPreferencesKey("price_" + productId), price)
                val callback = BillingManager.productCache[productId]
                if (callback != null) {
                    callback.value = details
                } else {
                    Logger.log(tag, "Unknown product: " + productId)
                }
                val productType = details.d
                // A subscription offers a free trial when some offer has a free phase of positive length.
                val freeTrial = run trial@{
                    if (productType == "subs") {
                        val offers = details.h
                        if (offers != null && offers.size > 0) {
                            for (offer in offers) {
                                for (phase in (offer as h_2.d_2).d.a as ArrayList<h_2.b_2>) {
                                    if (phase.b == 0L) {
                                        val period = phase.d
                                        if (BillingOfferUtils.parseBillingPeriodDays(period) > 0) {
                                            return@trial true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    false
                }
                SettingsStore.put(SettingsStore.Keys.freeTrialEnabledKey.value, freeTrial)
                val loggedIds = I_2.J(
                    *arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
                val id = details.c
                if (loggedIds.contains(id)) {
                    Logger.log(tag, "productType = " + productType)
                    Logger.log(tag, "enableFreeTrial = " + freeTrial)
                    Logger.log(tag, "price_" + id + " ----> " + BillingOfferUtils.formatLowestPrice(details as ProductDetails))
                }
            }
        }
    }
}
