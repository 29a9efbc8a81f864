package faceapp.photoeditor.face.ad

import ad.manager.AppOpenAdManager as BaseAppOpenAdManager
import ad.manager.AppOpenLoadCallback
import app.ads.AdEventListener
import app.ads.AdsConfigurator
import adtools.ImageAdjustFragment
import config.RemoteConfig
import app.lookup.SettingsStore
import strings.StringDecoder

import android.app.Activity
import android.content.Context
import android.os.SystemClock

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenAdManager : BaseAppOpenAdManager() {
    @JvmField
    var callback: AdEventListener? = null

    override val adTag: String
        get() = StringDecoder.decode("", "")

    init {
        listener =
            object : AdEventListener() {
                override fun onImpression() {
                    callback?.onImpression()
                }

                override fun onLoaded(context: Context) {
                    callback?.onLoaded(context)
                }

                override fun onClosed() {
                    callback?.onClosed()
                }

                override fun onLoadFailed(error: String?) {
                    callback?.onLoadFailed(error)
                }

                override fun onClicked() {
                    callback?.onClicked()
                }

                override fun onShown(success: Boolean) {
                    callback?.onShown(success)
                    if (success) {
                        SettingsStore.put(SettingsStore.Keys.appOpenAdShownTime, SystemClock.elapsedRealtime())
                    }
                }

                override fun onLoadStarted(context: Context) {
                    callback?.onLoadStarted(context)
                }
            }
    }

    override fun getAdUnitId(ctx: Context): String {
        if (ImageAdjustFragment.isTestDevice(ctx)) {
            StringDecoder.decode("", "")
            return "ca-app-pub-3940256099942544/9257395921"
        }
        val info = AdUnitIds.appOpenAdId
        return if (info != null && !SettingsStore.isEnabled()) {
            RemoteConfig.getString(ctx, StringDecoder.decode("", ""), info.key, info.id)
        } else {
            ""
        }
    }

    fun loadAd(activity: Activity) {
        if (SettingsStore.isEnabled()) {
            listener?.onLoadFailed(StringDecoder.decode("", ""))
            return
        }

        val ctx = activity.applicationContext

        if (loading || isAdAvailable) {
            return // Simply skip
        }

        if (isClickLimitReached(ctx)) {
            failLoadOnClickLimit(ctx)
        } else {
            AdsConfigurator.logMessage(ctx, adTag + " start load .")
            loading = true
            val request = AdRequest.Builder().build()

            // Notify the ads callback
            listener?.onLoadStarted(ctx)
            AppOpenAd.load(ctx, getAdUnitId(ctx), request, AppOpenLoadCallback(this, ctx))
        }
    }
}
