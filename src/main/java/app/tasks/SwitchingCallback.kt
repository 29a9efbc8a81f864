package app.tasks

import app.media.Logger
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.j_2
import app.settings.model.SettingItem
import app.ui.MultiTypeAdapter

/** Purchase-history answer of the billing client: it is only logged. */
class SwitchingCallback(val kind: Int) : j_2, MultiTypeAdapter.ViewTypeResolver {
    override fun h(result: BillingResult, history: MutableList<Purchase>?) {
        Logger.log("BillingClient", "purchase history: code=${result.responseCode}, records=${history?.size ?: 0}")
    }

    /** 9: the settings list, each row's look as its item says. */
    override fun resolveViewType(position: Int, list: List<*>): Int = (list[position] as SettingItem).viewType
}
