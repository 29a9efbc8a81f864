package app.subscribe

import faceapp.photoeditor.face.Host
import android.os.Looper
import android.view.View
import app.billing.BillingManager
import androidx.recyclerview.widget.RecyclerView
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.SettingActivity
import java.time.Duration
import app.click.ClickUtils
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pro pages show the store's prices; choosing Monthly and Buy starts the store's flow, which ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class ProPageTest {
    /** The pro page's taps share one double-tap clock with other screens: this test's taps are its own. */
    @Before
    @After
    fun forgetTaps() {
        (ClickUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun pageShowsPrices() {
        Host.boot()
        val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        val page = PortraitProFragment()
        host.supportFragmentManager.beginTransaction().add(MonetizationHostActivity.CONTAINER, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.binding.tvYearPrice.text.toString(), page.binding.tvYearPrice.text.contains("$29.99"))
    }

    @Test
    fun monthlyBuyStartsTheStoreFlowWhichEndsUnpaid() {
        Host.boot()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        val rows = settings.findViewById<View>(R.id.setting_list) as RecyclerView
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 2400)
        // the pro page halts at its signature check when its view is made; its buttons are driven from there
        Host.behindSignatureCheck {
            rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            settings.supportFragmentManager.executePendingTransactions()
        }
        val page = settings.supportFragmentManager.findFragmentByTag(SubscribeProFragment2::class.java.name) as SubscribeProFragment2
        BillingManager.pendingFlowParams = null
        val looper = shadowOf(Looper.getMainLooper())
        for (button in listOf(page.mBinding.btnMonth, page.mBinding.layoutBuy)) {
            looper.idleFor(Duration.ofMillis(600)) // one tap per half second
            page.onClick(button)
        }
        assertTrue(page.mBinding.btnMonth.isSelected)
        idleUntil { BillingManager.pendingFlowParams != null }
        assertNotNull(BillingManager.pendingFlowParams)
        looper.idle()
        // the store's answer: not paid; the page stays, pro stays off
        assertTrue(page.isAdded)
        assertFalse(ActivityTracker.mHasProPurchase)
        assertFalse(SettingsStore.isEnabled())
    }
}
