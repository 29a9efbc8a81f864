/*
 * Checks that a page of the portrait preview shows its own picture, decoded from file. Two PNGs of
 * different widths are written, and their paths are passed in the intent. The activity is then
 * created behind its signature check. The test wires the activity's lazy adapter to the pager and
 * sets the lazy item list on it. It then creates and binds one page by hand, and polls until the
 * decoded drawable appears.
 */
package app.portrait

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.PortraitPreviewAdapter

/** The preview pages through the result pictures: each page shows its picture, decoded from its file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitPreviewJobTest {
    @Test
    fun pageShowsItsPicture() {
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        // Two PNGs, 40 and 70 px wide and 50 tall; the width also sets the red channel, so each
        // file differs in content as well as size.
        val paths = arrayListOf(40, 70).map { width ->
            File(app.cacheDir, "result$width.png").apply {
                outputStream().use {
                    Bitmap.createBitmap(width, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(width, 60, 90)) }
                        .compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }.path
        }
        val controller = Robolectric.buildActivity(PortraitPreviewActivity::class.java,
            Intent(app, PortraitPreviewActivity::class.java).putStringArrayListExtra("", ArrayList(paths)))
        // The screen compares the signing certificate in onCreate and halts there (System.exit); the halt becomes an
        // exception, and the test goes on with the screen's code behind the check.
        Host.behindSignatureCheck { controller.create() }
        val activity = controller.get()
        val pager = activity.vb.viewPager
        val adapter = activity.adapterLazy.value as PortraitPreviewAdapter
        // The adapter from the activity's lazy value is attached to the pager here, before its
        // items are set.
        pager.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        adapter.setItems(activity.itemsLazy.value as ArrayList<String>)
        assertEquals(2, adapter.itemCount)

        // ViewPager2's first child is its internal RecyclerView, which serves as the parent for a
        // holder created directly.
        val page = adapter.onCreateViewHolder(pager.getChildAt(0) as RecyclerView, 0)
        // Binding position 1 should load the second path, result70.png.
        adapter.onBindViewHolder(page, 1)
        // The picture is decoded asynchronously; the loop polls up to 200 steps of 25 ms until a
        // drawable is set.
        for (i in 0 until 200) {
            if (page.binding.imageDisplay.drawable != null) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
        // Width 70 shows that the page loaded its own file, not the first one at 40.
        assertEquals(70, (page.binding.imageDisplay.drawable as BitmapDrawable).bitmap.width)
    }
}
