package app.subscribe

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import android.os.Looper
import faceapp.photoeditor.face.R
import org.robolectric.Shadows.shadowOf

/** A bare screen that hosts one page or ad slot for the monetization tests. */
class MonetizationHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        val CONTAINER = R.id.container_main
    }
}

/** Idles the main looper until [done] holds: the billing stand-in answers from its own service thread, as the store does. */
fun idleUntil(done: () -> Boolean) {
    repeat(300) {
        if (done()) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
