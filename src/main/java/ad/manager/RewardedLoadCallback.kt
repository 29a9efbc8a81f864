/*
 * Handles the result of a rewarded ad load by writing into the shared BannerAdManager object. A
 * failure clears the loading flag, resets the ad and passes the error message to the listener. A
 * success attaches the given show callback, stores the ad, clears the loading flag, notifies the
 * listener and attaches a paid-event listener.
 */
package ad.manager

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.ads.AdsConfigurator
import faceapp.photoeditor.face.ad.BannerAdManager
import app.tasks.RewardedPaidEventListener

class RewardedLoadCallback(private val context: Context, private val callback: RewardedShowCallback) :
    RewardedAdLoadCallback() {

    /**
     * The same object RewardedShowCallback uses, so loading and showing share one ad slot and one
     * listener.
     */
    private val manager: AdManager = BannerAdManager

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        manager.apply {
            loading = false
            resetAd()

            val message = adError.message
            listener?.onLoadFailed(message)

            AdsConfigurator.logMessage(context, "$adTag errorCode ${adError.code} onRewardedAdFailedToLoad: $message")
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        // The show callback is attached before the ad is stored, so any later show reports through
        // it.
        ad.fullScreenContentCallback = callback

        manager.apply {
            rewardedAd = ad
            loading = false

            listener?.onLoaded(context)
            AdsConfigurator.logMessage(context, "$adTag onRewardedAdLoaded")
            ad.onPaidEventListener = RewardedPaidEventListener(manager, context, ad)

        }

    }

}
