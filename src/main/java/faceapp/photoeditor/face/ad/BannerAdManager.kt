package faceapp.photoeditor.face.ad

import ad.manager.AdManager
import adtools.ImageAdjustFragment
import config.RemoteConfig
import app.lookup.SettingsStore
import strings.StringDecoder

import android.content.Context

object BannerAdManager : AdManager() {
    override val adTag: String
        get() = StringDecoder.decode("", "")

    override fun getAdUnitId(ctx: Context): String {
        if (ImageAdjustFragment.isTestDevice(ctx)) {
            StringDecoder.decode("", "")
            return "ca-app-pub-3940256099942544/5224354917"
        }

        val info = AdUnitIds.bannerAdId
        return if (info != null && !SettingsStore.isEnabled()) {
            RemoteConfig.getString(ctx, StringDecoder.decode("", ""), info.key, info.id)
        } else {
            ""
        }
    }
}
