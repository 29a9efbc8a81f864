package faceapp.photoeditor.face.vm

import app.ads.AdEventListener
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.bitmap.FileShareUtils
import app.face.coroutines.FormatArgs
import decoder.StringDecoder.decodeString
import faceapp.photoeditor.face.ad.BannerAdManager
import faceapp.photoeditor.face.ad.RewardAdManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import config.RemoteConfig

class RewardAdViewModel(application: Application) : BaseViewModel(application) {
    val listener = AdListener()

    @SuppressLint("StaticFieldLeak")
    var activity: AppCompatActivity? = null

    var interstitialMode = false // 是否是前插屏模式
    // 是否使用second id
    var useSecondaryAd = false

    var rewardJob: Job? = null

    var interstitialTimeoutJob: Job? = null
    val defaultAdType = 2
    val fallbackAdType = 3

    inner class AdListener : AdEventListener() {

        override fun onClosed() {
            if (interstitialMode) {
                BannerAdManager.listener = null
                showRewardAd(
                    if (useSecondaryAd)
                        fallbackAdType
                    else
                        defaultAdType
                )
            } else {
                showRewardAd(fallbackAdType)
                RewardAdManager.listener = null
            }
        }

        override fun onLoadFailed(adError: String?) {
            val activity = this@RewardAdViewModel.activity ?: return

            if (interstitialMode) {
                interstitialMode = false

                rewardJob?.cancel()
                rewardJob = null

                // 前插屏失败加载后插屏
                BannerAdManager.listener = null
                val rewardAdManager = RewardAdManager
                if (rewardAdManager.isAdLoaded()) {
                    rewardAdManager.listener = this
                    rewardAdManager.showAd(activity)
                } else {
                    rewardAdManager.listener = this
                    rewardAdManager.loadAd(activity)

                    interstitialTimeoutJob?.cancel()
                    // 超时后按加载失败处理
                    interstitialTimeoutJob = viewModelScope.launch {
                        val cfgTimeout = RemoteConfig.getLong(
                            FileShareUtils.appContext,
                            decodeString("", ""),
                            decodeString("", ""),
                            4000,
                        )

                        delay(cfgTimeout)
                        listener.onLoadFailed("timeout")
                    }
                }
            } else {
                interstitialTimeoutJob?.cancel()
                interstitialTimeoutJob = null
                showRewardAd(defaultAdType)
            }
        }

        override fun onLoaded(context: Context) {
            if (interstitialMode) {
                rewardJob?.cancel()
                rewardJob = null
                // 前插屏真正展示的时机
                BannerAdManager.showAd(activity ?: return)
            } else {
                interstitialTimeoutJob?.cancel()
                interstitialTimeoutJob = null
                RewardAdManager.showAd(activity ?: return)
            }
        }

    }

    /**
     * Starts an unlock: with [interstitialFirst] the front ad (BannerAdManager) is shown first and the rear one
     * (RewardAdManager) only if it fails; otherwise the rear one alone. The outcome reaches the screen as a code.
     */
    fun loadAd(activity: AppCompatActivity, interstitialFirst: Boolean, useSecondary: Boolean) {
        this.activity = activity
        interstitialMode = interstitialFirst
        useSecondaryAd = useSecondary
        if (interstitialFirst) {
            BannerAdManager.listener = listener
            if (BannerAdManager.isAdLoaded()) {
                BannerAdManager.showAd(activity)
            } else {
                BannerAdManager.loadAd(activity)
                rewardJob?.cancel()
                // a front ad that does not load in time counts as failed
                rewardJob = viewModelScope.launch {
                    delay(RemoteConfig.getLong(FileShareUtils.appContext, decodeString("", ""), decodeString("", ""), 4000))
                    listener.onLoadFailed("timeout")
                }
            }
        } else {
            RewardAdManager.listener = listener
            if (RewardAdManager.isAdLoaded()) RewardAdManager.showAd(activity) else RewardAdManager.loadAd(activity)
        }
    }

    /** Tells the screen how the ad ended: [defaultAdType] after the front ad, [fallbackAdType] after the rear one. */
    fun showRewardAd(type: Int) = setStatus(type)

    fun setStatus(code: Int) {
        proData.value = FormatArgs(code)
    }

    override fun onCleared() {
        BannerAdManager.listener = null
        BannerAdManager.rewardListener = null
        RewardAdManager.listener = null
        activity = null
    }

}
