package ad.manager

import android.app.Activity
import android.content.Context
import app.ads.AdsConfigurator
import app.billing3.RewardCallbacks
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Base for rewarded ads: holds one loaded ad, shows it, and tells [rewardListener] when the user has earned the
 * reward. The load and show callbacks write their state back here.
 */
abstract class AdManager : AbstractAdManager() {

    var rewardedAd: RewardedAd? = null

    var rewardListener: RewardListener? = null

    fun tag(): String = adTag

    fun isAdLoaded(): Boolean = rewardedAd != null

    open fun loadAd(activity: Activity) {
        if (loading || isAdLoaded()) return
        val c = activity.applicationContext
        if (isClickLimitReached(c)) {
            failLoadOnClickLimit(c)
            return
        }
        loading = true
        listener?.onLoadStarted(c)
        AdsConfigurator.logMessage(c, "$adTag load")
        RewardedAd.load(c, getAdUnitId(c), AdRequest.Builder().build(), RewardedLoadCallback(c, RewardedShowCallback(c)))
    }

    fun showAd(activity: Activity) {
        val ad = rewardedAd
        if (ad == null) {
            listener?.onShown(false)
            return
        }
        AdsConfigurator.logMessage(activity, "$adTag show")
        ad.show(activity, RewardCallbacks(activity.applicationContext, this))
    }

    /** Drops the held ad; one ad is shown once. */
    fun resetAd() {
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        loading = false
    }

    fun releaseAd() {
        resetAd()
        rewardListener = null
    }

    fun interface RewardListener {
        fun onRewarded()
    }
}
