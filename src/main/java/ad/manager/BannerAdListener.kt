/*
 * Receives the Google Mobile Ads events for one AdView created by BannerAdManager.loadAd and
 * mirrors them into the manager's state and listener. A successful load makes that view the
 * manager's bannerView and attaches the paid-event handler. A click is counted, and once the daily
 * limit is reached the banner is removed from its parent and destroyed.
 */
package ad.manager

import android.content.Context
import android.view.ViewGroup
import app.ads.AdsConfigurator
import app.tasks.BannerPaidEventHandler
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    val owner: BannerAdManager,
    val adView: AdView,
    val context: Context
) : AdListener() {


    val adLayout: ViewGroup? = null


    override fun onAdClicked() {
        super.onAdClicked()
        // The click is counted before the limit check, so the click that reaches the threshold
        // tears the banner down itself. For example, with a threshold of 10 the tenth click
        // removes it.
        owner.recordAdClick(context)
        AdsConfigurator.logMessage(context, "${owner.adTag}:onAdClicked")
        owner.listener?.onClicked()

        if (owner.isClickLimitReached(context)) {
            try {
                owner.bannerView?.let { bannerView ->
                    val contentView = bannerView.parent as ViewGroup?
                    contentView?.removeView(bannerView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            owner.destroyAd(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.listener?.onClosed()
        AdsConfigurator.logMessage(context, "${owner.adTag}:onAdClosed")
    }

    override fun onAdFailedToLoad(errorCode: LoadAdError) {
        super.onAdFailedToLoad(errorCode)
        owner.loading = false
        // Only an AdView that is not the manager's current banner is destroyed, so a failed load
        // does not tear down a banner already in bannerView.
        if (owner.bannerView !== adView) {
            adView.destroy()
        }
        val message = StringBuilder()
        message.append(errorCode.message)
        owner.listener?.onLoadFailed(message.toString())
        AdsConfigurator.logMessage(
            context,
            "${owner.adTag}:onAdFailedToLoad errorCode ${errorCode.code} $message"
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.listener?.onImpression()
        AdsConfigurator.logMessage(context, "${owner.adTag}::onAdImpression")
    }

    override fun onAdLoaded() {
        // The loaded view replaces bannerView first, so attachToLayout and destroyAd act on it.
        owner.bannerView = adView
        owner.loading = false
        // 阻止广告内部控件获取焦点
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        super.onAdLoaded()
        // 自动展示
        val c = context
        adLayout?.let {
            owner.attachToLayout(c, it)
        }
        owner.listener?.onLoaded(c)
        AdsConfigurator.logMessage(c, "${owner.adTag}:onAdLoaded")
        //监听广告展示回传
        adView.setOnPaidEventListener(BannerPaidEventHandler(owner, c, adView))
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdsConfigurator.logMessage(context, "${owner.adTag}:onAdOpened")
    }

}
