package app.portrait

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.bitmap.FileShareUtils
import config.RemoteConfig
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The list screen shows the styles the store serves; choosing one goes on to pick the photo for it. */
@RunWith(RobolectricTestRunner::class)
class PortraitListJobTest {
    @Test
    fun showsTheStoreStylesAndOpensTheChosenOne() {
        Host.boot()
        RemoteConfig.getPreferences(FileShareUtils.appContext).edit().putString("server_url", StandInServer.start(0)).commit()
        val screen = Robolectric.buildActivity(PortraitListActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10000
        // Loading is asynchronous; the loop polls every 50 ms for up to 10 s until the adapter has
        // items.
        while (screen.allAdapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(screen.allAdapter.itemCount > 0)
        assertEquals(screen.portraitItems.size, screen.allAdapter.itemCount)

        val list = screen.vb.rvAll
        // A RecyclerView creates no view holders until it is measured and laid out; an exact
        // 1080x1920 gives the first row room.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(screen.portraitItems[0].name, row.findViewById<TextView>(R.id.tvItemTitle)!!.text.toString())

        row.findViewById<View>(R.id.getFullPack)!!.performClick() // the row's "get" button
        // The tapped row's item becomes pendingPortrait, and the next started activity must be
        // ChoosePhotoActivity.
        assertEquals(screen.portraitItems[0], screen.pendingPortrait)
        assertEquals(ChoosePhotoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
