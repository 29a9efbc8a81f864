package faceapp.photoeditor.face.ad

import ad.manager.BannerAdManager
import app.ads.AdEventListener
import codec.StringDecoder
import app.lookup.SettingsStore
import app.flow.RemoteConfig
import flutter.ad.AdTimeChecker
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.d_2

object BannerAd2 : BannerAdManager() {
    override fun getAdUnitId(context: Context): String {
        return if (AdTimeChecker.isShownWithinOneHour(context)) {
            StringDecoder.decodeString("", "")
            ""
        } else {
            val adUnit = AdUnitIds.splashAdId
            if (adUnit != null && !SettingsStore.isEnabled()) {
                RemoteConfig.getString(context, StringDecoder.decodeString("", ""), adUnit.configKey, adUnit.defaultId)
            } else {
                ""
            }
        }
    }

    override fun getAdName(): String {
        return StringDecoder.decodeString("", "")
    }

    var listener: AdEventListener? = null

    fun loadAndShow(activity: AppCompatActivity, view: ViewGroup) {
        callback = BannerAd2Callback(activity, view)
        if (bannerView != null) {
            attachToLayout(activity, view)
        } else if (SettingsStore.isEnabled()) {

            callback?.onAdFailed(StringDecoder.decodeString("", ""))

        } else {
            loadAd(activity)
        }
        activity.lifecycle.a(object : d_2 {
            override fun c(owner: LifecycleOwner) {
                activity.lifecycle.c(this)
                callback = null
            }
        })
    }
}
