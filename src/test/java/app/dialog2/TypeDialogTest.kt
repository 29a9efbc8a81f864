package app.dialog2

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.subscribe.MonetizationHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tips dialog shows its title, words and button; the button closes it and tells its listener. Its window stops at
 * the integrity check of BaseDialogFragment.onCreateDialog here, so the test begins behind it: the dialog's page is
 * laid in the screen (DialogFragment's embedded mode) and driven from there.
 */
@RunWith(RobolectricTestRunner::class)
class TypeDialogTest {
    @Test
    fun confirmClosesTheDialogAndTellsItsListener() {
        val activity = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        val closed = mutableListOf<DialogFragment?>()
        val dialog = TypeDialog().apply {
            title = "Removed"
            content = "The spot is gone."
            buttonText = "got it"
            dismissListener = object : TypeDialog.TypeDialogDismissListener {
                override fun onDismiss(dialog: DialogFragment?) { closed.add(dialog) }
            }
        }
        dialog.showsDialog = false
        activity.supportFragmentManager.beginTransaction().add(MonetizationHostActivity.CONTAINER, dialog, dialog.logTag).commitNow()
        assertTrue(dialog.isVisible)
        assertEquals("Removed", dialog.binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.tvContent.visibility)
        assertEquals("GOT IT", dialog.binding.btnConfirm.text.toString())

        dialog.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        assertSame(dialog, closed.single())
    }
}
