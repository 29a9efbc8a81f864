package app.dialog2

import android.os.Looper
import app.subscribe.MonetizationHostActivity
import base.DialogHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The loading dialog (shown while the AI models download): cancel tells its helper, which stops the download, and
 * closes it. Its window stops at BaseDialogFragment's integrity check here, so its page is laid in the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {
    @Test
    fun cancelTellsTheHelperAndCloses() {
        val activity = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        val cancelled = mutableListOf<LoadingDialog>()
        val dialog = LoadingDialog().apply {
            isCancelable = false
            progress = 12
            dialogHelper = object : DialogHelper {
                override fun onDismiss(dialog: LoadingDialog) { cancelled.add(dialog) }
            }
        }
        dialog.showsDialog = false
        activity.supportFragmentManager.beginTransaction().add(MonetizationHostActivity.CONTAINER, dialog, dialog.logTag).commitNow()
        assertTrue(dialog.isVisible)
        assertTrue(dialog.binding.btnCancel.isShown)

        dialog.binding.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(dialog, cancelled.single())
        assertFalse(dialog.isAdded)
    }
}
