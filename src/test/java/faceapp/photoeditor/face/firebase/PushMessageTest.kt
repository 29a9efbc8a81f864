/*
 * Feeds an FCM-style RECEIVE intent straight into FBMessagingService through Robolectric's service
 * controller. It then checks that exactly one notification is posted, carrying the message's
 * title. It also checks that the service logs the custom page=pro data under the
 * MyFirebaseMsgService tag.
 */
package faceapp.photoeditor.face.firebase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @Test
    fun messageIsReceivedAndShown() {
        // Clearing the log first keeps entries from earlier work out of the tag check.
        ShadowLog.clear()
        // The gcm.notification.* extras make up the notification, and "page" is a data key that
        // only the log check looks for.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "/topics/discount")
            .putExtra("google.message_id", "0:1")
            .putExtra("gcm.notification.title", "50% off Pro")
            .putExtra("gcm.notification.body", "Today only")
            .putExtra("page", "pro")
        // startCommand hands the intent to the service as a start request would.
        Robolectric.buildService(FBMessagingService::class.java, intent).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("50% off Pro", shadowOf(shown[0]).contentTitle)
        // Only the page data is checked in the log, through a substring match on each message.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").any { it.msg.contains("page=pro") })
    }
}
