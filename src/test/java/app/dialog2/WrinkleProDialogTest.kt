package app.dialog2

import android.os.Looper
import app.subscribe.MonetizationHostActivity
import faceapp.photoeditor.face.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wrinkle page's pro dialog: "remove" tells the page (which then drops the pro strokes) and closes it. Its window
 * stops at BaseDialogFragment's integrity check here, so its page is laid in the screen.
 */
@RunWith(RobolectricTestRunner::class)
class WrinkleProDialogTest {
    @Test
    fun removeTellsThePageAndCloses() {
        Host.boot()
        val activity = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        var removed = 0
        val dialog = WrinkleProDialog().apply { onRemoveProClick = { removed++ } }
        dialog.showsDialog = false
        activity.supportFragmentManager.beginTransaction().add(MonetizationHostActivity.CONTAINER, dialog, dialog.logTag).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.tvRemovePro.isShown)

        dialog.binding.tvRemovePro.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, removed)
        assertFalse(dialog.isAdded)
    }
}
