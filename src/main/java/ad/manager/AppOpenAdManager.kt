/*
 * Keeps at most one app open ad, the time it was loaded and a flag saying whether it is on screen.
 * Before showing, showAd checks the flag and whether the ad is still fresh, then attaches a
 * callback and shows it. The callback calls destroy when the ad is dismissed or fails, which
 * clears the ad and both flags so a new load can start. Every early exit from showAd reports
 * onShown(false), so the listener always gets an answer.
 */
package ad.manager

import android.app.Activity
import android.content.Context
import app.ads.AdsConfigurator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

abstract class AppOpenAdManager : AbstractAdManager() {

    /**
     * Null when nothing is loaded; destroy always sets it back to null.
     */
    var appOpenAd: AppOpenAd? = null

    /**
     * Set just before show and cleared only by destroy, so a second showAd call made while an ad
     * is on screen returns early.
     */
    var isShowingAd = false

    /**
     * Milliseconds since the epoch; isAdAvailable compares it with Date().time, so an ad loaded 3
     * hours ago gives 10,800,000 ms, under the 14,400,000 ms limit, and is still available.
     */
    var loadTime: Long = 0

    /**
     * Removes the callback before dropping the ad so the released ad cannot call back into this
     * manager; any exception is logged, not rethrown.
     */
    public fun destroy(context: Context) {
        try {
            isShowingAd = false
            loading = false
            appOpenAd?.let {
                it.fullScreenContentCallback = null
            }
            appOpenAd = null

            AdsConfigurator.logMessage(context, "$adTag :destroy")
        } catch (e: Throwable) {
            e.printStackTrace()
            AdsConfigurator.logError(context, e)
        }
    }


    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && Date().time - loadTime < 14400000L

    /**
     * Show the ad if one isn't already showing.
     */
    fun showAd(activity: Activity) {
        val context = activity.applicationContext
        if (isShowingAd) {
            AdsConfigurator.logMessage(context, "$adTag " + "The open ad is already showing.")
            listener?.onShown(false)
            return
        }

        // If the app open ad is not available yet, release it and report that nothing was shown.
        if (!isAdAvailable) {
            AdsConfigurator.logMessage(context, "$adTag " + "The app open ad is not ready yet.")
            destroy(context)
            listener?.onShown(false)
            return
        }

        AdsConfigurator.logMessage(context, "$adTag " + "Will show ad.")
        // The callback is attached before show so that dismissal or a show failure reaches destroy
        // and resets the flags.
        appOpenAd?.fullScreenContentCallback = AppOpenShowCallback(this, context)

        try {
            AdsConfigurator.logMessage(context, "$adTag :show")
            // The flag is raised before show; if show throws, destroy in the catch block lowers it
            // again.
            isShowingAd = true
            appOpenAd?.show(activity)
        } catch (e: Exception) {
            AdsConfigurator.logError(context, e)
            destroy(context)
            listener?.onShown(false)
        }

    }

    /**
     * Forwards the ad's full-screen events to the manager's listener and cleans up the manager
     * when the ad closes.
     */
    class AppOpenShowCallback(private val manager: AppOpenAdManager, private val context: Context) :
        FullScreenContentCallback() {


        override fun onAdClicked() {
            manager.listener?.onClicked()
            AdsConfigurator.logMessage(context, "${manager.adTag} onAdClicked.")
            manager.recordAdClick(context)
        }

        /** Called when fullscreen content is dismissed. */
        override fun onAdDismissedFullScreenContent() {
            // State is cleared before onClosed, so a listener that reacts by loading or showing
            // again already sees no ad and isShowingAd false.
            manager.destroy(context)
            AdsConfigurator.logMessage(context, "${manager.adTag} onAdDismissedFullScreenContent.")
            manager.listener?.onClosed()
        }

        /** Called when fullscreen content failed to show. */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            manager.destroy(context)
            AdsConfigurator.logMessage(context, "${manager.adTag} onAdFailedToShowFullScreenContent: ${adError.message}")
            manager.listener?.onClosed()
        }

        override fun onAdImpression() {
            manager.listener?.onImpression()
            AdsConfigurator.logMessage(context, "${manager.adTag} onAdImpression.")
        }

        /** Called when fullscreen content is shown. */
        override fun onAdShowedFullScreenContent() {
            AdsConfigurator.logMessage(context, "${manager.adTag} onAdShowedFullScreenContent.")
            manager.listener?.onShown(true)
        }

    }

}
