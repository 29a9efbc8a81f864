/*
 * Loads one adaptive banner AdView at a time, keeps it in bannerView until destroyAd, and places
 * it into a caller's layout through attachToLayout. loadAd builds the view and a BannerAdListener,
 * and the listener sets bannerView on success. destroyAd clears bannerView again, which is what
 * lets the next loadAd start.
 */
package ad.manager

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import app.ads.AdsConfigurator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

abstract class BannerAdManager : AbstractAdManager() {

    var bannerView: AdView? = null



    open fun loadAd(activity: Activity) {
        // Returns without loading when the activity has no application context.
        val c = activity.applicationContext ?: return
        // 发起加载
        if (!loading && bannerView == null) {
            // The limit is checked only when a load would actually start; if the limit is reached,
            // failure is reported instead of creating a view.
            if (isClickLimitReached(c)) {
                failLoadOnClickLimit(c)
                return
            }
            // The view is built on the Activity, while the listener and logging use the
            // application context.
            val mAdView = AdView(activity)
            val adView = mAdView
            val listener = BannerAdListener(this, mAdView, c)

            // 设置广告的id
            try {
                adView.adUnitId = getAdUnitId(c)
                // 设置广告尺寸,必须在加载前设置
                adView.setAdSize(computeAdSize(activity))
                // 配置加载的参数
                val adRequest: AdRequest = AdRequest.Builder().build()
                // 设置监听器
                adView.adListener = listener
                // 发起加载
                this.listener?.onLoadStarted(c)
                AdsConfigurator.logMessage(c, "$adTag load")
                adView.loadAd(adRequest)
                // loading becomes true only after loadAd has been called without throwing. On any
                // exception, destroyAd and the reset leave the manager ready for another attempt.
                loading = true
            } catch (e: Throwable) {
                AdsConfigurator.logError(c, e)
                destroyAd(c)
                loading = false
            }
        }
    }


    // 由于 banner 是 view 控件，释放资源
    fun destroyAd(context: Context) {
        try {
            loading = false
            bannerView?.let { bannerView ->
                // 清理
                bannerView.destroy()
            }
            // Clearing the reference is what lets loadAd's guard pass again.
            bannerView = null
            AdsConfigurator.logMessage(context, "$adTag:destroy")
        } catch (e: Exception) {
            loading = false
            AdsConfigurator.logError(context, e)
        }
    }


    // 将广告添加到布局中
    fun attachToLayout(context: Context, adLayout: ViewGroup) {
        try {
            bannerView?.let { banner ->
                (banner.parent as ViewGroup?)?.removeAllViews()
                adLayout.removeAllViews()
                adLayout.addView(banner)
                listener?.onShown(true)
            }
        } catch (e: Exception) {
            AdsConfigurator.logError(context, e)
            destroyAd(context)
            // On failure the banner is destroyed, so a later loadAd must fetch a new one.
            listener?.onShown(false)
        }

    }

    companion object {
        // 计算广告大小
        @JvmStatic
        fun computeAdSize(activity: Activity): AdSize {
            val context = activity.applicationContext
            // 获取广告的宽
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // Width in density-independent pixels: a screen 1080 px wide at density 3.0 gives 360,
            // which is passed to the anchored adaptive size for the current orientation.
            val w = ((outMetrics.widthPixels).toFloat() / outMetrics.density).toInt()
            val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, w)
            // The first log line gives the size in pixels and the second gives it in dp.
            AdsConfigurator.logMessage(
                context,
                "" + adSize.getWidthInPixels(context) + " # " + adSize.getHeightInPixels(context)
            )
            AdsConfigurator.logMessage(
                context,
                "" + adSize.width.toString() + " # " + adSize.height.toString()
            )
            return adSize
        }
    }

}
