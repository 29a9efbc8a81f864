package faceapp.photoeditor.face.ad

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import faceapp.photoeditor.face.activity.BackActivity
import faceapp.photoeditor.face.activity.DummyActivity
import faceapp.photoeditor.face.activity.SplashActivity
import app.analytics.Analytics
import app.analytics.PageType
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.media.Logger
import config.RemoteConfig
import app.bitmap.FileShareUtils
import app.network.NetworkUtils
import codec.StringDecoder

class RegisterLifecycleObserver(private val application: Application?) :
    androidx.lifecycle.DefaultLifecycleObserver {
    private var stopped = false

    override fun onStop(owner: LifecycleOwner) {
        Logger.d(
            StringDecoder.decodeString("", ""),
            "onStop, activity: ${ActivityTracker.currentActivity?.javaClass?.simpleName}"
        )
        val eventPageNname = "onStop, activity: ${ActivityTracker.currentActivity?.javaClass?.simpleName}"
        Logger.d("FbAnalyticsUtils", "ADEvent/$eventPageNname")
        if (!TextUtils.isEmpty(eventPageNname)) {
            val instance = FirebaseAnalytics.getInstance(FileShareUtils.appContext)
            val bundle = Bundle()
            bundle.putString("Content", eventPageNname.take(100))
            instance.a(bundle, "AD")
        }
        stopped = true
    }

    override fun onStart(owner: LifecycleOwner) {
        Logger.d(
            StringDecoder.decodeString("", ""),
            "onStart, activity: ${ActivityTracker.currentActivity?.javaClass?.simpleName}"
        )

        // Back from the background: decide whether to show an app open ad
        if (stopped) {
            stopped = false

            val event = StringDecoder.decodeString("", "")
            if (application != null) {
                Logger.d("FbAnalyticsUtils", "UserEvent/$event")
                if (!TextUtils.isEmpty(event)) {
                    val instance = FirebaseAnalytics.getInstance(application)
                    val bundle = Bundle()
                    bundle.putString("Content", event)
                    instance.a(bundle, "UserEvent")
                }
            }

            if (ActivityTracker.isDotShown) {
                ActivityTracker.isDotShown = false
                return
            }

            val activity = ActivityTracker.currentActivity ?: return

            // Filter Ad Activitys
            if (activity is AdActivity) return
            val name = activity.javaClass.name
            if (name.startsWith("com.bytedance.sdk.openadsdk.activity")
                || name.endsWith("VungleActivity")
                || name.endsWith("AudienceNetworkActivity")
                || name.endsWith("AppLovinFullscreenActivity")
                || name.startsWith("com.mbridge.msdk.") && name.endsWith("MBRewardVideoActivity")
                || name.endsWith("MBCommonActivity")
                || name.endsWith("InMobiAdActivity")
                || activity is SplashActivity
                || activity is DummyActivity
            ) {
                return
            }

            // filter some activitis
            val extra = activity.intent.getBooleanExtra(
                StringDecoder.decodeString("", ""),
                false,
            )
            if (extra) return

            if (SettingsStore.isEnabled()) return

            if (activity is BackActivity) return

            val context = FileShareUtils.appContext
            // Minimum interval in milliseconds since the stored time
            val length = RemoteConfig.getInt(
                context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                120
            ) * 1000
            val elapsed = SystemClock.elapsedRealtime()
            // 如果不到指定时间, 不显示广告
            if (length > 0 && elapsed - SettingsStore.getLong(SettingsStore.Keys.appOpenAdShownTime,
                    0L
                ) < length) return

            val appOpenAdManager = AppOpenAdManager
            if (appOpenAdManager.isAdAvailable) {
                Analytics.logEventWithAction(
                    context,
                    PageType.Openads_LoadTime,
                    StringDecoder.decodeString("", ""),
                    true
                )
                appOpenAdManager.showAd(activity)
            } else if (NetworkUtils.isNetworkAvailable(activity)) {
                if (RemoteConfig.getInt(
                        context,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        15000
                    ) > 0
                ) {
                    activity.startActivity(Intent(activity, BackActivity::class.java))
                }
            }
        }
    }
}
