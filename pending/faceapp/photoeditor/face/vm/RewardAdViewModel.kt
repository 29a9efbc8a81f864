package faceapp.photoeditor.face.vm

import app.ads.AdEventListener
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.support.AppHelper
import decoder.StringDecoder.decodeString
import faceapp.photoeditor.face.ad.BannerAdManager
import faceapp.photoeditor.face.ad.RewardAdManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.flow.RemoteConfig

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

        override fun onAdClosed() {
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

        override fun onAdError(adError: String?) {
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
                            AppHelper.context,
                            decodeString("", ""),
                            decodeString("", ""),
                            4000,
                        )

                        delay(cfgTimeout)
                        listener.onAdError("timeout")
                    }
                }
            } else {
                interstitialTimeoutJob?.cancel()
                interstitialTimeoutJob = null
                showRewardAd(defaultAdType)
            }
        }

        override fun onAdResume(context: Context) {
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

    override fun onCleared() {
        BannerAdManager.listener = null
        BannerAdManager.callback = null
        RewardAdManager.listener = null
        activity = null
    }

}
