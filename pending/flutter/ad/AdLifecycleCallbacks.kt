package flutter.ad

import app.flow.RemoteConfig
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.support.AppUtils
import app.bitmap.PortraitResultHelper
import app.text.StringDecoder
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.BaseActivity
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.ImageEditActivity
import faceapp.photoeditor.face.activity.ImageEditResultActivity
import faceapp.photoeditor.face.activity.MainActivity
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import faceapp.photoeditor.face.ad.ActivityHolder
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

        if (activity is MainActivity || activity is ImageEditActivity) {
            if (ActivityTracker.showInterstitialOnStart)
                InterstitialAdManager.showAd(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityHolder.current = activity
        if (activity !is BaseActivity) return

        ActivityTracker.isInBackground = false
        if (SettingsStore.isEnabled())
            return

        if (RemoteConfig.getRemoteConfig(
                AppUtils.context,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                15000
            ) <= 0
        )
            AppOpenAdManager.showAd(activity)

        val blurFilter = lazy { BlurFilter(activity) }

        when (activity) {
            is MainActivity -> {
                BannerAd1.preload(activity)
                BannerAd2.listener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd2.show(activity as AppCompatActivity, it)
                }
            }

            is ChoosePhotoActivity -> {
                BannerAd1.listener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd1.show(activity as AppCompatActivity, it)
                }
            }

            is ImageEditActivity -> {
                BannerAd.listener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd.show(activity as AppCompatActivity, it)
                }
                BannerAd1.preload(activity)
            }

            is ImageEditResultActivity,
            is PortraitResultActivity -> {
                BannerAd1.listener = blurFilter.value
                activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.let {
                    BannerAd1.show(activity as AppCompatActivity, it)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        BannerAd.listener = null
        BannerAd1.listener = null
        BannerAd2.listener = null
    }

    override fun onActivityStopped(activity: Activity) {
        activity.findViewById<ViewGroup>(R.id.caption_ad_container)?.removeAllViews()
        activity.findViewById<ViewGroup>(R.id.bottom_ad_container)?.removeAllViews()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (ActivityHolder.current === activity) {
            ActivityHolder.current = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityHolder.current = activity
        if (SettingsStore.isEnabled())
            return

        if (activity is ImageEditResultActivity && savedInstanceState == null) {
            val amount = SettingsStore.getInt(SettingsStore.Keys.faceDetectionThreshold, 0) + 1
            if (amount in listOf(2, 4))
                return

            val haveRated = PortraitResultHelper.shouldShowRating(AppUtils.context, true)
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
