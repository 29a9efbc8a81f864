package unnamed

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.ads.AdEventListener
import app.face.coroutines.FormatArgs
import faceapp.photoeditor.face.activity.BaseActivity
import faceapp.photoeditor.face.ad.BannerAdManager as RewardAdManager

/**
 * A rewarded ad that unlocks an item on an AI screen: once the ad has closed (or could not load), the screen's own
 * events carry [rewardCode]; a reward the user earned is kept in [RewardState].
 */
open class RewardAdHelper(activity: BaseActivity<*, *>) {
    @JvmField
    val events: MutableLiveData<FormatArgs> = activity.vm.proData

    @JvmField
    val rewardCode = REWARD_CODE

    /** The code of this ad's events, as the age and cloth screens name it. */
    @JvmField
    val adId = REWARD_CODE

    @JvmField
    val adKey = REWARD_CODE

    /** The avatar editor's name for the code. */
    @JvmField
    val currentId = REWARD_CODE

    /** 0 idle, 1 loading, 2 showing. */
    @JvmField
    var status: Byte = 0

    fun show(host: Activity, unused: Any? = null) {
        RewardAdManager.rewardListener = ad.manager.AdManager.RewardListener { RewardState.rewarded = true }
        RewardAdManager.listener = object : AdEventListener() {
            override fun onLoaded(context: android.content.Context) {
                status = 2
                RewardAdManager.showAd(host)
            }

            override fun onLoadFailed(error: String?) = done()

            override fun onClosed() = done()
        }
        status = 1
        if (RewardAdManager.isAdLoaded()) {
            status = 2
            RewardAdManager.showAd(host)
        } else {
            RewardAdManager.loadAd(host)
        }
    }

    private fun done() {
        status = 0
        RewardAdManager.listener = null
        events.value = FormatArgs(rewardCode)
    }

    companion object {
        const val REWARD_CODE = 41
    }
}

/** A rewarded ad's reward, earned while its screen was away; the screen takes it when it comes back. */
object RewardState {
    @JvmField
    var rewarded = false

    @JvmField
    var earned = false
}

/** The cloth screen's rewarded ad. */
class RewardAdLoader(activity: BaseActivity<*, *>) : RewardAdHelper(activity)
