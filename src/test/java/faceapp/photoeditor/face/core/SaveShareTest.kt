package faceapp.photoeditor.face.core

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import app.bitmap.FileShareUtils
import app.bitmap.ImageSaver
import app.config.ResourcePaths
import app.image.SaveResult2
import faceapp.photoeditor.face.DevicePhotos
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.activity.ImageEditResultActivityTest
import faceapp.photoeditor.face.vm.ImageEditResultViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/** An edited photo is saved into the device's Pictures and handed to another app through the file provider. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the JPEG save detaches the picture's descriptor: libcore's raw number comes from the JVM's (a static shadow, which
// holds in a sandbox where earlier tests already made descriptors)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ImageEditResultActivityTest.ShadowRawFd::class])
class SaveShareTest {
    private fun deviceWithPictures(): Pair<Activity, File> {
        Host.boot()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the app's first start sets the data folder once per process (an earlier test's app in a shared sandbox)
        ResourcePaths.initExternalDir(activity)
        DevicePhotos.install(activity, File(activity.cacheDir, "no-photos").apply { mkdirs() })
        // A device with free room, whose Pictures folder lies in its external storage (Robolectric has neither).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile!!.toPath())
        return activity to pictures
    }

    @Test
    fun savedIntoPicturesAndShared() {
        val (activity, pictures) = deviceWithPictures()
        val edited = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 60)) }

        val target = ImageSaver.saveImagePath(activity)
        val result = ImageEditResultViewModel(activity.application).saveImageNow(edited, target, false, false)
        assertTrue(result is SaveResult2.Done)

        val saved = pictures.listFiles()!!.single { it.isFile && it.length() > 0 }
        val decoded = BitmapFactory.decodeFile(saved.path)
        assertEquals(720, decoded.width)

        FileShareUtils.shareFile(activity, saved.path, "image/jpeg")
        val share = shadowOf(activity).nextStartedActivity
        val uri: Uri = share.data!!
        assertEquals("content", uri.scheme)
        assertEquals(activity.packageName + FileShareUtils.authoritySuffix, uri.authority)
        val shared = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(960, shared.height)
    }

    @Test
    fun aPhotoWiderThanItsSaveSizeIsSavedScaledDown() {
        val (activity, pictures) = deviceWithPictures()
        // 800 px wide: the save sizes' largest not above it is 720 px
        val edited = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 60)) }

        val result = ImageEditResultViewModel(activity.application).saveImageNow(edited, ImageSaver.saveImagePath(activity), false, false)
        assertTrue(result is SaveResult2.Done)
        val saved = BitmapFactory.decodeFile(pictures.listFiles()!!.single { it.isFile && it.length() > 0 }.path)
        assertEquals(720, saved.width)
        assertEquals(540, saved.height)
    }
}
