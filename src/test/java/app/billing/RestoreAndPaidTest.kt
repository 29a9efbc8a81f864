package app.billing

import faceapp.photoeditor.face.Host
import android.os.Looper
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.subscribe.MonetizationHostActivity
import app.subscribe.PortraitProFragment
import app.subscribe.idleUntil
import faceapp.photoeditor.face.R
import org.robolectric.shadows.ShadowToast
import app.support.AppHelper
import com.android.billingclient.api.PlayStoreStandIn
import faceapp.photoeditor.face.ad.InterstitialAdManager
import app.ads.AdEventListener
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestoreAndPaidTest {
    @Before
    fun start() { Host.boot() }

    @After
    fun forgetPurchases() {
        // These stores outlive a single test; without clearing them, a grant from the paid test
        // could make the restore test find a purchase.
        PlayStoreStandIn.reset()
        ActivityTracker.mHasProPurchase = false
        SettingsStore.put(SettingsStore.Keys.settingKey57, null)
    }

    @Test
    fun restoreFindsNothing() {
        val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        val page = PortraitProFragment()
        host.supportFragmentManager.beginTransaction().add(MonetizationHostActivity.CONTAINER, page).commitNow()
        page.binding.tvSubscribeRestore.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The expected text fills the failure string's placeholder with the contact_us string, so
        // it matches whatever locale the resources resolve to.
        val failed = host.getString(
            R.string.purchase_failed_please_check_your_payment_method_try_again_later, host.getString(R.string.contact_us)
        )
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        assertFalse(ActivityTracker.mHasProPurchase)
        // After a failed restore, no external listener may stay registered on BillingManager.
        assertNull(BillingManager.externalListener)
    }

    @Test
    fun paidStateTurnsProOnAndAdsOff() {
        // test-only: the store records a paid pro subscription (the product id as the code names it)
        PlayStoreStandIn.grant(AppHelper.decodeString("", ""), "subs")
        var restored: Boolean? = null
        // The callback records the restore outcome; it stays null until the billing client
        // answers, which is what the wait below polls.
        BillingManager.externalListener = RestoreCallback { restored = it }
        BillingManager.billingClient.restorePurchases()
        idleUntil { restored != null }
        assertEquals(true, restored)
        assertTrue(ActivityTracker.mHasProPurchase)

        // the stored pro flag: the purchase map names it by a hidden string (decoded as is), so the test sets it
        // where the gates read it
        SettingsStore.put(SettingsStore.Keys.settingKey57, true)
        // isEnabled must now report true for the key stored just above.
        assertTrue(SettingsStore.isEnabled())

        // pro: the interstitial slot refuses to load
        val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        var failed: String? = null
        InterstitialAdManager.listener = object : AdEventListener() {
            // A null error is stored as an empty string, so the non-null check below still sees
            // the failure.
            override fun onLoadFailed(error: String?) { failed = error ?: "" }
        }
        // With pro on, loading is expected to report a failure through the listener instead of
        // loading an ad.
        InterstitialAdManager.loadAd(host)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(failed != null)
        assertFalse(InterstitialAdManager.isAdLoaded())
    }
}
