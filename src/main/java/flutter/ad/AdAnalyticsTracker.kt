package flutter.ad

import app.ads.AdEventListener
import app.analytics.bridge.AnalyticsBridge
import app.analytics.bridge.BridgeApi
import app.analytics.bridge.ResultCallback
import app.media.Logger
import io.flutter.plugin.common.BasicMessageChannel
import app.bitmap.FileShareUtils
import app.lookup.ActivityTracker
import app.text.StringDecoder
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics

class AdAnalyticsTracker(private val adName: String) : AdEventListener() {

    private var loadStartTime: Long = 0
    private val activityName: String
        get() = ActivityTracker.currentActivity?.javaClass?.simpleName ?: ""

    fun onAdPreload() {
        val api = AnalyticsBridge.service
        if (api != null) {
            // Reports the ad name to the Flutter side over its message channel
            BasicMessageChannel<Any?>(api.client, StringDecoder.decode("", ""), BridgeApi.DEFAULT.getClient(), null)
                .send(listOf(adName), ResultCallback({}, 1))
        }
    }

    override fun onLoadStarted(context: Context) {
        val activityName = activityName
        "Flutter onAdStartLoad: $adName, act: $activityName".logAdEvent()
        loadStartTime = System.currentTimeMillis()
    }

    override fun onLoaded(context: Context) {
        AnalyticsBridge.service?.queryOnMainThread(adName, true) {}
        val duration = (System.currentTimeMillis() - loadStartTime) / 1000

        val durationStr = when (duration) {
            in 0..5 -> StringDecoder.decode("", "")
            in 5..10 -> StringDecoder.decode("", "")
            in 10..15 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }

        val activityName = activityName
        "Flutter onAdLoaded: $adName, loadTime: $durationStr, act: $activityName".logAdEvent()
        loadStartTime = 0
    }

    override fun onLoadFailed(error: String?) {
        AnalyticsBridge.service?.queryOnMainThread(adName, false) {}
        "Flutter onAdLoadFailed: $adName".logAdEvent()
    }

    override fun onShown(clicked: Boolean) {
        val api = AnalyticsBridge.service
        if (api != null) {
            BasicMessageChannel<Any?>(api.client, StringDecoder.decode("", ""), BridgeApi.DEFAULT.getClient(), null)
                .send(listOf(adName, clicked), ResultCallback({}, 6))
        }
        "Flutter onAdShow: $adName $clicked".logAdEvent()
    }

    override fun onClicked() {
    }

    override fun onImpression() {
        "Flutter onAdImpression: $adName".logAdEvent()
    }

    private fun String.logAdEvent() {
        Logger.d("FbAnalyticsUtils", "ADEvent/$this")
        if (!TextUtils.isEmpty(this)) {
            val instance = FirebaseAnalytics.getInstance(FileShareUtils.appContext)
            val bundle = Bundle()
            bundle.putString("Content", take(100))
            instance.a(bundle, "AD")
        }
    }
}
