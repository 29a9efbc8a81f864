package flutter.ad

import config.RemoteConfig
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.bitmap.FileShareUtils
import app.bitmap.PortraitResultHelper
import app.text.StringDecoder
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.BaseActivity
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.activity.ImageEditResultActivity
import faceapp.photoeditor.face.activity.MainActivity
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import faceapp.photoeditor.face.ad.AppOpenAdManager
import faceapp.photoeditor.face.ad.BannerAd
import faceapp.photoeditor.face.ad.BannerAd1
import faceapp.photoeditor.face.ad.BannerAd2
import faceapp.photoeditor.face.ad.InterstitialAdManager
import faceapp.photoeditor.face.ad.RewardAdManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class AdLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        if (SettingsStore.isEnabled())
            return

        if (activity is MainActivity || activity is ImageEditNewActivity) {
            if (ActivityTracker.showInterstitialOnStart)
                InterstitialAdManager.showAd(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.currentActivity = activity
        if (activity !is BaseActivity<*, *>) return

        ActivityTracker.isInBackground = false
        if (SettingsStore.isEnabled())
            return

        if (RemoteConfig.getRemoteConfig(
                FileShareUtils.appContext,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                15000
            ) <= 0
        )
            AppOpenAdManager.showAd(activity)

        val blurFilter = lazy { PanelStateController(activity) }

        when (activity) {
            is MainActivity -> {
                BannerAd1.loadAd(activity)
                BannerAd2.outerListener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd2.loadAndShow(activity as AppCompatActivity, it)
                }
            }

            is ChoosePhotoActivity -> {
                BannerAd1.outerListener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd1.loadAndShow(activity as AppCompatActivity, it)
                }
            }

            is ImageEditNewActivity -> {
                BannerAd.outerListener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd.loadAndShow(activity as AppCompatActivity, it)
                }
                BannerAd1.loadAd(activity)
            }

            is ImageEditResultActivity,
            is PortraitResultActivity -> {
                BannerAd1.outerListener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd1.loadAndShow(activity as AppCompatActivity, it)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        BannerAd.outerListener = null
        BannerAd1.outerListener = null
        BannerAd2.outerListener = null
    }

    override fun onActivityStopped(activity: Activity) {
        activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.removeAllViews()
        activity.findViewById<ViewGroup>(R.id.bottom_ad_container)?.removeAllViews()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (ActivityTracker.currentActivity === activity) {
            ActivityTracker.currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityTracker.currentActivity = activity
        if (SettingsStore.isEnabled())
            return

        if (activity is ImageEditResultActivity && savedInstanceState == null) {
            val amount = SettingsStore.getInt(SettingsStore.Keys.faceDetectionThreshold, 0) + 1
            if (amount in listOf(2, 4))
                return

            val haveRated = PortraitResultHelper.shouldShowRating(FileShareUtils.appContext, true)
            if (!haveRated && !SettingsStore.isEnabled()) {
                if (InterstitialAdManager.isAdLoaded()) {
                    InterstitialAdManager.showAd(activity)
                } else {
                    RewardAdManager.showAd(activity)
                }
            }
        }
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
