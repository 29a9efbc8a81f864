/*
 * Supplies the ad callback used by the ad bridge. Config strings come from RemoteConfig with an
 * empty default, and enablement comes from an integer resource. Load requests for the native ad
 * tag are logged to Firebase Analytics, then routed to the Flutter-side loader or to
 * NativeAdManager according to ActivityTracker.isFlutterActive.
 */
package flutter.ad

import adbridge.AdCallback
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.bitmap.AppUtils
import app.lookup.ActivityTracker
import app.media.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.ad.ActivityHolder
import faceapp.photoeditor.face.ad.NativeAdManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import remote.RemoteConfig

object FlutterEncryptConfig {

    /**
     * Holds "SplashActivity" and the native ad tag string.
     */
    val adExcludeActivities = listOf("SplashActivity", NativeAdManager.getAdTag())

    val adCallback = object : AdCallback {
        override fun getConfigString(app: Application, key: String): String {
            val means = RemoteConfig.getString(key, "")
            return means
        }

        override fun isEnabled(): Boolean {
            // True only when the resource integer exceeds 1, e.g. 2 gives true and 1 gives false.
            return AppUtils.context.resources.getInteger(R.integer.flutter_config) > 1
        }

        override fun loadAd(app: Application, type: String) {
            // With no current activity the request is dropped entirely: nothing is logged or
            // loaded.
            val activity = ActivityHolder.currentActivity ?: return
            val mesType = "Flutter loadAd type = $type, act = ${activity.javaClass.simpleName}"
            Logger.d("FbAnalyticsUtils", "ADEvent/$mesType")
            if (!TextUtils.isEmpty(mesType)) {
                val instance = FirebaseAnalytics.getInstance(AppUtils.context)
                val bundle = Bundle()
                // The event text is cut to its first 100 characters before it goes into the
                // bundle.
                bundle.putString("Content", mesType.take(100))
                instance.logEvent("AD", bundle)
            }
            // Only the native ad tag is acted on; any other type is logged and then ignored.
            if (type == NativeAdManager.getAdTag()) {
                if (ActivityTracker.isFlutterActive) {
                    // hand the request to the Flutter side after a short delay
                    GlobalScope.launch {
                        loadAdSuspend(type)
                    }
                } else {
                    NativeAdManager.loadAd(activity)
                }
            }
        }

        // Reports false for every type except the native ad tag, which defers to NativeAdManager.
        override fun isAdLoaded(context: Context, type: String): Boolean {
            if (type == NativeAdManager.getAdTag()) {
                return NativeAdManager.isAdLoaded()
            }
            return false
        }
    }
}
