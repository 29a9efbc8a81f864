package faceapp.photoeditor.face.ad

import ad.manager.BannerAdManager
import app.ads.AdEventListener
import codec.StringDecoder
import app.lookup.SettingsStore
import config.RemoteConfig
import flutter.ad.AdTimeChecker
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

object BannerAd : BannerAdManager() {
    override fun getAdUnitId(context: Context): String {
        return if (AdTimeChecker.isShownWithinOneHour(context)) {
            StringDecoder.decodeString("", "")
            ""
        } else {
            val adUnit = AdUnitIds.exitAdId
            if (adUnit != null && !SettingsStore.isEnabled()) {
                RemoteConfig.getString(context, StringDecoder.decodeString("", ""), adUnit.key, adUnit.id)
            } else {
                ""
            }
        }
    }

    override val adTag: String
        get() = StringDecoder.decodeString("", "")

    var outerListener: AdEventListener? = null

    fun loadAndShow(activity: AppCompatActivity, view: ViewGroup) {
        val callback = BannerAdCallback(activity, view)
        listener = callback
        if (bannerView != null) {
            attachToLayout(activity, view)
        } else if (SettingsStore.isEnabled()) {
            listener?.onLoadFailed(StringDecoder.decodeString("", ""))
        } else {
            loadAd(activity)
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
                // a later screen's banner may hold the listener by now
                if (listener === callback) listener = null
            }
        })
    }
}
