/*
 * Relays a rewarded ad's full-screen events to the shared BannerAdManager's listener and logs each
 * one. A dismissal and a failed show are handled the same way: the ad is reset and the listener
 * gets onClosed, so onClosed alone does not say whether the ad was seen. Only
 * onAdShowedFullScreenContent reports onShown(true).
 */
package ad.manager

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.AdsConfigurator
import faceapp.photoeditor.face.ad.BannerAdManager

class RewardedShowCallback(private val context: Context) : FullScreenContentCallback() {

    private val manager: AdManager = BannerAdManager

    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        manager.apply {
            listener?.onClicked()
            // Besides notifying the listener, the click is recorded on the manager.
            recordAdClick(context)
            AdsConfigurator.logMessage(context, "$adTag onAdClicked")
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        manager.apply {
            // The ad is reset before onClosed, so a listener that starts a new load does not find
            // the finished ad still stored.
            resetAd()
            listener?.onClosed()

            AdsConfigurator.logMessage(context, "$adTag onAdDismissedFullScreenContent")

        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)

        manager.apply {
            resetAd()
            listener?.onClosed()

            AdsConfigurator.logMessage(context, "$adTag onAdFailedToShowFullScreenContent: ${error.message}")

        }
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        manager.listener?.onImpression()
        // Impressions only notify and log; manager state is left as it is.
        AdsConfigurator.logMessage(context, "${manager.adTag} onAdImpression")
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()

        manager.apply {
            listener?.onShown(true)

            AdsConfigurator.logMessage(context, "$adTag onAdShowedFullScreenContent")

        }
    }

}
