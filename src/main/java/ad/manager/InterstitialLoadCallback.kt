/*
 * Completes an InterstitialAdManager load. On failure it clears loading and any held ad through
 * releaseAd before reporting the error. On success it stores the ad, notifies the listener, then
 * attaches the paid-event handler to that ad.
 */
package ad.manager

import android.content.Context
import app.ads.AdsConfigurator
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.events.InterstitialPaidEventHandler

class InterstitialLoadCallback(
    val owner: InterstitialAdManager,
    val context: Context
) : InterstitialAdLoadCallback() {


    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        owner.loading = false
        // releaseAd also resets loading and drops any earlier ad, so isAdLoaded returns false
        // after a failed load.
        owner.releaseAd()
        val message = p0.message
        owner.listener?.onLoadFailed(message)
        AdsConfigurator.logMessage(
            context,
            "${owner.adTag} onAdFailedToLoad errorCode ${p0.code} $message"
        )
    }

    override fun onAdLoaded(p0: InterstitialAd) {
        super.onAdLoaded(p0)
        owner.loading = false
        owner.interstitialAd = p0
        val c = context
        owner.listener?.onLoaded(c)
        AdsConfigurator.logMessage(c, "${owner.adTag} onAdLoaded")

        p0.onPaidEventListener = InterstitialPaidEventHandler(owner, c, p0)

    }


}
