/*
 * Tests ad slots on a MonetizationHostActivity under Robolectric. Events records each callback as
 * a string, and tests set it on the banner, interstitial and app-open singletons before loading,
 * then compare what was seen. Full-screen ads appear as dialogs and are closed by the view
 * described as ad_close. The singletons' listeners are static state, so each test sets its own
 * before loading.
 */
package faceapp.photoeditor.face.ad

import faceapp.photoeditor.face.Host
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdEventListener
import app.lookup.ActivityTracker
import app.subscribe.MonetizationHostActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Records the events an ad slot reports. */
private class Events : AdEventListener() {
    /**
     * Entries are kept in call order, which lets the interstitial test compare the exact sequence.
     */
    val seen = ArrayList<String>()
    override fun onLoadStarted(context: Context) { seen += "started" }
    override fun onLoaded(context: Context) { seen += "loaded" }
    override fun onLoadFailed(error: String?) { seen += "failed" }
    override fun onShown(success: Boolean) { seen += "shown=$success" }
    override fun onImpression() { seen += "impression" }
    override fun onClicked() { seen += "clicked" }
    override fun onClosed() { seen += "closed" }
}

@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    /**
     * This init block runs before the host initializer below, because Kotlin runs init blocks and
     * property initializers in declaration order.
     */
    init { Host.boot() }

    private val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun closeFullScreenAd() {
        val dialog = ShadowDialog.getLatestDialog()
        val close = ArrayList<View>()
        // This finds the close control by content description in the latest dialog. close[0]
        // throws if none is found, and the idle afterwards lets the close callbacks run.
        dialog.window!!.decorView.findViewsWithText(close, "ad_close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        close[0].performClick()
        idle()
    }

    @Test
    fun bannerIsLoadedIntoItsSlotAndLogsItsRevenue() {
        ShadowLog.clear()
        val slot = FrameLayout(host)
        host.setContentView(slot)
        val events = Events()
        // The listener is set before loading so that the load events are recorded.
        BannerAd1.outerListener = events
        BannerAd1.loadAndShow(host, slot)
        idle()
        assertTrue(slot.getChildAt(0) is AdView)
        // On failure the message prints everything that was seen.
        assertTrue(events.seen.toString(), "loaded" in events.seen)
        // the impression's paid event is reported to analytics
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.contains("Ad_Impression_Revenue") })
    }

    @Test
    fun aClosingScreenLeavesTheNextScreensBannerListener() {
        val closing = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup()
        BannerAd.loadAndShow(closing.get(), FrameLayout(closing.get()))
        // The second screen loads its banner while the first is still alive.
        BannerAd.loadAndShow(host, FrameLayout(host)) // the screen it opened, before it finishes
        // The first screen is destroyed after the second loaded, and the listener must still be
        // set.
        closing.destroy()
        assertNotNull(BannerAd.listener)
    }

    @Test
    fun interstitialLoadsShowsAndCloses() {
        val events = Events()
        InterstitialAdManager.listener = events
        InterstitialAdManager.loadAd(host)
        idle()
        assertTrue(InterstitialAdManager.isAdLoaded())
        InterstitialAdManager.showAd(host)
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        closeFullScreenAd()
        // This is the exact order of events for one load, show and close.
        assertEquals(listOf("started", "loaded", "shown=true", "impression", "closed"), events.seen)
        assertTrue(!InterstitialAdManager.isAdLoaded())
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBack() {
        val events = Events()
        AppOpenAdManager.callback = events
        AppOpenAdManager.loadAd(host)
        idle()
        assertTrue(AppOpenAdManager.isAdAvailable)
        // The clock moves three minutes past the load before the app comes back.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
        // The host is the tracked current activity when the stop and start calls run.
        ActivityTracker.currentActivity = host
        val observer = RegisterLifecycleObserver(host.application)
        val owner = ProcessLifecycleOwner.get()
        // Calling onStop and then onStart on the process owner stands for the app going to the
        // background and returning.
        observer.onStop(owner)
        observer.onStart(owner)
        idle()
        assertTrue("shown=true" in events.seen)
        closeFullScreenAd()
        assertTrue("closed" in events.seen)
    }
}
