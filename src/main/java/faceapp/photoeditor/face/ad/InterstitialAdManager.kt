package faceapp.photoeditor.face.ad

import ad.manager.InterstitialAdManager as BaseInterstitialAdManager
import adtools.ImageAdjustFragment
import config.RemoteConfig
import app.lookup.SettingsStore
import strings.StringDecoder

import android.app.Activity
import android.content.Context

object InterstitialAdManager : BaseInterstitialAdManager() {
    override val adTag: String
        get() = StringDecoder.decode("", "")

    override fun getAdUnitId(ctx: Context): String {
        if (ImageAdjustFragment.isTestDevice(ctx)) {
            // Test ad unit ids, picked at random
            val id =
                if (Math.random() < 0.5) {
                    "ca-app-pub-3940256099942544/1033173712"
                } else {
                    "ca-app-pub-3940256099942544/8691691433"
                }
            StringDecoder.decode("", "")
            return id
        }
        val info = AdUnitIds.interstitialAdId
        return if (info != null && !SettingsStore.isEnabled()) {
            RemoteConfig.getString(ctx, StringDecoder.decode("", ""), info.key, info.id)
        } else {
            ""
        }
    }

    override fun loadAd(activity: Activity) {
        if (SettingsStore.isEnabled()) {
            listener?.onLoadFailed(StringDecoder.decode("", ""))
            return
        }

        super.loadAd(activity)
    }
}
