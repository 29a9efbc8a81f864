/*
 * Load callback for app-open ads that writes its result back into its AppOpenAdManager. On failure
 * it clears loading, calls owner.destroy and reports the message. On success it stores the ad and
 * its load timestamp, notifies the listener, then attaches the paid-event listener.
 */
package ad.manager

import android.content.Context
import app.ads.AdsConfigurator
import app.ads2.AppOpenAdPaidListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val owner: AppOpenAdManager,
    val context: Context
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        owner.loading = false
        val c = context
        owner.destroy(c)
        val message = p0.message
        owner.listener?.onLoadFailed(message)
        AdsConfigurator.logMessage(c, "${owner.adTag} onAdFailedToLoad: code: ${p0.code}$message")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        owner.loading = false
        owner.loadTime = System.currentTimeMillis()

        val c = context
        owner.listener?.onLoaded(c)
        AdsConfigurator.logMessage(c, "${owner.adTag} onAdLoaded .")
        ad.onPaidEventListener = AppOpenAdPaidListener(owner, c, ad)
    }

}
