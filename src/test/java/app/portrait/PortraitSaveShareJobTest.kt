package app.portrait

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.bitmap.FileShareUtils
import app.config.ResourcePaths
import app.settings.model.ShareItem
import app.settings.ui.ShareAdapter
import faceapp.photoeditor.face.DevicePhotos
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.activity.ImageEditResultActivityTest
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import unnamed.ResultAction
import unnamed.ResultIntAction

/** The result screen saves its styled picture into the device's pictures, and a share target sends the saved one to that app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ImageEditResultActivityTest.ShadowRawFd::class])
class PortraitSaveShareJobTest {
    @Test
    fun resultSavedThenShared() {
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        // the app's first start in this process sets the data folder (its free room is checked before a save)
        ResourcePaths.initExternalDir(FileShareUtils.appContext)
        DevicePhotos.install(app, File(app.cacheDir, "no-photos").apply { mkdirs() })
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        val styled = File(app.cacheDir, "styled.png")
        styled.outputStream().use {
            Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 90, 160)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // the results' paths come in the intent (its key is a hidden string, read "")
        val controller = Robolectric.buildActivity(PortraitResultActivity::class.java,
            Intent(app, PortraitResultActivity::class.java).putStringArrayListExtra("", arrayListOf(styled.path)))
        // The screen compares the signing certificate in onCreate and halts there (System.exit); the halt becomes an
        // exception, and the test goes on with the screen's code behind the check.
        Host.behindSignatureCheck { controller.create() }
        val activity = controller.get()

        ResultAction(activity, 4).invoke() // the save button
        for (i in 0 until 400) {
            if (activity.hasHandledSavedPhoto) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
        assertTrue(activity.hasHandledSavedPhoto)
        val saved = Uri.parse(activity.savedPaths[0])
        // a picture narrower than the screen is saved at the screen's width (720 px)
        assertEquals(960, app.contentResolver.openInputStream(saved)!!.use { BitmapFactory.decodeStream(it) }.height)

        val target = (activity.shareAdapter.value as ShareAdapter).getItem(0) as ShareItem
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = target.packageName
            applicationInfo = ApplicationInfo().apply { packageName = target.packageName; enabled = true }
        })
        ResultIntAction(activity, 0).invoke(0) // the first share target tapped
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(target.packageName, share.`package`)
        assertEquals(saved, share.data)
    }
}
