/*
 * Plays a rewarded ad through the host activity's RewardAdViewModel and checks the result. The
 * ad's dialog must show, and the main looper is advanced by FullScreenAdStandIn.REWARDED_VIDEO_MS
 * so that the reward listener fires. Then the dialog's close view is clicked, and the codes posted
 * to proData are checked. The results arrive through callbacks, so each check comes after a looper
 * idle.
 */
package faceapp.photoeditor.face.ad

import faceapp.photoeditor.face.Host
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.subscribe.MonetizationHostActivity
import com.google.android.gms.ads.FullScreenAdStandIn
import faceapp.photoeditor.face.vm.RewardAdViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** "Watch an ad to unlock": the rewarded ad plays to its end, is closed, and the screen gets the unlock code. */
@RunWith(RobolectricTestRunner::class)
class RewardedUnlockTest {
    @Test
    fun watchedRewardedAdReportsTheUnlock() {
        Host.boot()
        val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        val vm = ViewModelProvider(host)[RewardAdViewModel::class.java]
        val codes = ArrayList<Int>()
        // observeForever needs no lifecycle owner, so every value posted to proData is recorded.
        vm.proData.observeForever { codes += it.code }
        var rewarded = 0
        // The listener only counts its calls, so the test can require exactly one reward.
        BannerAdManager.rewardListener = ad.manager.AdManager.RewardListener { rewarded++ }

        vm.loadAd(host, true, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Moving the main looper's clock forward runs delayed work up to the end of the video, and
        // the reward must have come by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FullScreenAdStandIn.REWARDED_VIDEO_MS))
        assertEquals(1, rewarded)

        val close = ArrayList<View>()
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches content descriptions, not visible text, so
        // the close control is found by "ad_close".
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(close, "ad_close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        close[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the close, exactly one code has been posted, and it equals vm.defaultAdType.
        assertEquals(listOf(vm.defaultAdType), codes)
    }
}
