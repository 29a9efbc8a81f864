package app.portrait

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.portrait.listeners.CoroutineUtils
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.PortraitDetectJob
import unnamed.PortraitInput
import unnamed.ShareEntryViewModel
import unnamed.StateHandler

/**
 * The face choice reads the chosen photo and looks for its faces. Face detection sits behind the native library's
 * licence check, whose stand-in refuses, so this runs the path the program takes then: no face, the screen says so and closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitSelectFaceJobTest {
    @Test
    fun photoWithNoFaceFoundClosesTheChoice() {
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "chosen.png")
        photo.outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(220, 180, 150)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val controller = Robolectric.buildActivity(PortraitSelectFaceActivity::class.java,
            Intent(app, PortraitSelectFaceActivity::class.java).putExtra("", PortraitInput(photo.path)))
        // The screen compares the signing certificate in onCreate and halts there (System.exit); the halt becomes an
        // exception, and the test goes on with the screen's code behind the check.
        Host.behindSignatureCheck { controller.create() }
        val activity = controller.get()
        activity.inputFace = activity.intent.getParcelableExtra("")
        (activity.lazyViewModelHolder.value as ShareEntryViewModel).state.observeForever(StateHandler(activity, 16))

        runBlocking { PortraitDetectJob(activity.inputFace, activity.vm, activity, null, 25).invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(80, CoroutineUtils.bitmap!!.height) // the photo is read and kept for the request
        assertEquals(0, CoroutineUtils.instance!!.faces.size)
        assertEquals(activity.getString(R.string.face_not_found), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
