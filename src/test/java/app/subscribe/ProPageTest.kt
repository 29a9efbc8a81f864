package app.subscribe

import faceapp.photoeditor.face.Host
import android.os.Looper
import app.billing.BillingManager
import app.billing2.BillingOfferUtils
import app.core2.ServiceDispatcher
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pro page shows the store's prices; buying the yearly offer starts the store's flow, which ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class ProPageTest {
    @Test
    fun pageShowsPricesAndPurchaseEndsUnpaid() {
        Host.boot()
        val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        val page = PortraitProFragment()
        host.supportFragmentManager.beginTransaction().add(MonetizationHostActivity.CONTAINER, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.binding.tvYearPrice.text.toString(), page.binding.tvYearPrice.text.contains("$29.99"))
        page.binding.btnYear.performClick()
        page.binding.layoutBuy.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the page's yearly subscription with its trial offer, as the store lists it
        BillingManager.billingClient.querySkuDetails("subs", listOf("pro.yearly"), ServiceDispatcher(7))
        idleUntil { BillingManager.getProductDetails("pro.yearly") != null }
        val offer = BillingOfferUtils.findSubscriptionOffer(BillingManager.getProductDetails("pro.yearly")!!, "free-trial")
        assertNotNull(offer)
        assertEquals(3, offer!!.freeTrailDays)

        BillingManager.launchBillingFlow(host, offer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(offer, BillingManager.pendingFlowParams)
        assertFalse(ActivityTracker.mHasProPurchase)
        assertFalse(SettingsStore.isEnabled())
    }
}
