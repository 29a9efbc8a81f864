/*
 * Forwards a banner ad's paid event to its BannerAdManager, with the manager's ad unit id and the
 * label BANNER.
 */
package app.tasks

import ad.manager.BannerAdManager
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/** Reports a banner's paid event through its manager. */
class BannerPaidEventHandler(
    private val owner: BannerAdManager,
    private val context: Context,
    private val adView: AdView
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // With no response info on the view, null is passed in its place.
        owner.reportPaidEvent(context, adValue, owner.getAdUnitId(context), adView.responseInfo?.a(), "BANNER")
    }
}
