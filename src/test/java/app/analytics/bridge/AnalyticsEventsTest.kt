/*
 * Checks that putting RemoveProFragment into the host activity's container makes analytics log an
 * EntryPro event. The event is found by scanning Robolectric's captured log lines under the FA tag
 * after the main looper has run.
 */
package app.analytics.bridge

import faceapp.photoeditor.face.Host
import android.os.Looper
import app.subscribe.MonetizationHostActivity
import app.subscribe.RemoveProFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Opening the pro panel logs its entry event to analytics. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {
    @Test
    fun proPanelLogsItsEntryEvent() {
        Host.boot()
        // Boot may log events of its own, so the log is cleared before the activity starts,
        // leaving only this fragment's output.
        ShadowLog.clear()
        val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(MonetizationHostActivity.CONTAINER, RemoveProFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Matching by prefix ignores the parameters logged after the event name.
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("Logging event: name=EntryPro") })
    }
}
