/*
 * Loads and shows a single interstitial ad held in interstitialAd. loadAd starts an SDK load whose
 * InterstitialLoadCallback stores the ad. showAd installs a full-screen callback that reports
 * events and calls releaseAd on dismissal or show failure, so the next loadAd can fetch a fresh
 * ad. Clicks during display count toward the daily click limit, which is checked only at the next
 * load.
 */
package ad.manager

import android.app.Activity
import app.ads.AdsConfigurator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class InterstitialAdManager : AbstractAdManager() {

    var interstitialAd: InterstitialAd? = null


    fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }

    open fun loadAd(activity: Activity) {
        // Repeated calls while a load is pending or an ad is held return silently, without calling
        // the listener.
        if (loading) {
            return
        }
        if (isAdLoaded()) {
            return
        }
        val c = activity.applicationContext
        if (isClickLimitReached(c)) {
            failLoadOnClickLimit(c)
            return
        }
        val adsUnitId = getAdUnitId(c)
        // 配置加载的参数
        val adRequest: AdRequest = AdRequest.Builder().build()
        // Set before the SDK call, so a second loadAd arriving before the callback is ignored; it
        // is reset in the catch if the call itself throws.
        loading = true
        try {
            listener?.onLoadStarted(c)
            InterstitialAd.load(
                activity,
                adsUnitId,
                adRequest,
                InterstitialLoadCallback(this, c)
            )
        } catch (e: Exception) {
            loading = false
            e.printStackTrace()
            listener?.onLoadFailed(e.message)
        }
        // Logged after the try block, so it also appears when starting the load threw.
        AdsConfigurator.logMessage(c, "$adTag load")
    }


    fun showAd(activity: Activity) {
        val c = activity.applicationContext
        val ad = interstitialAd
        if (ad == null) {
            // With no ad loaded, the listener is told the show failed; no load is started here.
            listener?.onShown(false)
        } else {
            loading = false

            ad.let { interstitialAd ->
                try {
                    val adShowCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            listener?.onClicked()
                            // No limit check follows the recorded click, so the ad stays on
                            // screen; the limit only stops the next loadAd.
                            AdsConfigurator.logMessage(c, "$adTag onAdClicked")
                            // 点击加1次
                            recordAdClick(c)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            System.currentTimeMillis()
                            // Dismissal and show failure both release the ad and report onClosed,
                            // so the listener alone cannot tell them apart.
                            releaseAd()
                            listener?.onClosed()
                            AdsConfigurator.logMessage(
                                c,
                                "$adTag close -> onAdDismissedFullScreenContent"
                            )
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            System.currentTimeMillis()
                            releaseAd()
                            listener?.onClosed()
                            AdsConfigurator.logMessage(
                                c,
                                "$adTag close -> onAdFailedToShowFullScreenConten ${adError.code} ${adError.message}"
                            )
                        }

                        override fun onAdImpression() {
                            listener?.onImpression()
                            AdsConfigurator.logMessage(c, "$adTag onAdImpression")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            listener?.onShown(true)
                            AdsConfigurator.logMessage(
                                c,
                                "$adTag show -> onAdShowedFullScreenContent"
                            )
                        }
                    }
                    interstitialAd.fullScreenContentCallback = adShowCallback
                    interstitialAd.show(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If setting the callback or calling show throws, the ad reference is kept, so
                    // a later showAd can try it again.
                    listener?.onShown(false)
                }
            }
        }
    }



    fun releaseAd() {
        try {
            // The callback is detached before the reference is dropped, so the old ad's later
            // events no longer run this manager's callback.
            interstitialAd?.fullScreenContentCallback = null
            interstitialAd = null
            loading = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


}
