package flutter.ad

import app.ads.AdEventListener
import app.analytics.bridge.AnalyticsBridge
import app.analytics.bridge.FlutterAdApi
import app.analytics.bridge.ResultCallback
import app.callbacks.CallbackRouter
import app.media.Logger
import app.messaging.MessageChannel
import app.support.AppUtils
import app.text.StringDecoder
import faceapp.photoeditor.face.ad.ActivityHolder
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics

class AdAnalyticsTracker(private val adName: String) : AdEventListener() {

    private var loadStartTime: Long = 0
    private val activityName: String
        get() = ActivityHolder.current?.javaClass?.simpleName ?: ""

    override fun onAdPreload() {
        val api = AnalyticsBridge.service
        if (api != null) {
            // Reports the ad name to the Flutter side over its message channel
            MessageChannel<Any?>(api.messenger, StringDecoder.decode("", ""), FlutterAdApi.codec, null)
                .send(listOf(adName), ResultCallback({}, 1))
        }
    }

    override fun onAdStartLoad(context: Context?) {
        val activityName = activityName
        "Flutter onAdStartLoad: $adName, act: $activityName".logAdEvent()
        loadStartTime = System.currentTimeMillis()
    }

    override fun onAdLoaded(context: Context?) {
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

    override fun onAdLoadFailed(error: String?) {
        AnalyticsBridge.service?.queryOnMainThread(adName, false) {}
        "Flutter onAdLoadFailed: $adName".logAdEvent()
    }

    override fun onAdShown(clicked: Boolean) {
        val api = AnalyticsBridge.service
        if (api != null) {
            MessageChannel<Any?>(api.messenger, StringDecoder.decode("", ""), FlutterAdApi.codec, null)
                .send(listOf(adName, clicked), CallbackRouter({}, 6))
        }
        "Flutter onAdShow: $adName $clicked".logAdEvent()
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
        "Flutter onAdImpression: $adName".logAdEvent()
    }

    private fun String.logAdEvent() {
        Logger.d("FbAnalyticsUtils", "ADEvent/$this")
        if (!TextUtils.isEmpty(this)) {
            val instance = FirebaseAnalytics.getInstance(AppUtils.context)
            val bundle = Bundle()
            bundle.putString("Content", take(100))
            instance.a(bundle, "AD")
        }
    }
}
