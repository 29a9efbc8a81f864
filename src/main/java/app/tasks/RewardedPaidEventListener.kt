/*
 * Forwards a rewarded ad's paid event to its AdManager, with the manager's ad unit id and the
 * label REWARDED.
 */
package app.tasks

import ad.manager.AdManager
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd

/** Reports a rewarded ad's paid event through its manager. */
class RewardedPaidEventListener(
    private val owner: AdManager,
    private val context: Context,
    private val ad: RewardedAd
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // The rewarded ad's response info is read without a null check.
        owner.reportPaidEvent(context, adValue, owner.getAdUnitId(context), ad.responseInfo.a(), "REWARDED")
    }
}
