package app.portrait

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.bitmap.FileShareUtils
import app.config.ResourcePaths
import app.image.PortraitResult
import config.RemoteConfig
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import faceapp.photoeditor.face.vm.PortraitSelectViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import util.AppUtils

/** A photo sent to the portrait server comes back as styled pictures, which are kept as one history entry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitSendJobTest {
    @Test
    fun sentPhotoComesBackStyledAndKept() {
        Host.boot()
        sendAndFetch()
    }

    private fun sendAndFetch() = runBlocking(Dispatchers.IO) {
        // The program's app context (kept from the first start in this process): its setting and data folder.
        RemoteConfig.getPreferences(FileShareUtils.appContext).edit().putString("server_url", StandInServer.start(0)).commit()
        ResourcePaths.initExternalDir(FileShareUtils.appContext)
        val vm = PortraitSelectViewModel(RuntimeEnvironment.getApplication())
        vm.photoName = "me.png"
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 60)) }
        val sent = vm.saveBitmapToCache(photo)

        // requestEdit's field names and statuses are hidden (all read ""), so the request is sent as it would go out.
        val answer = AppUtils.createCloudEffectApi().request("", mapOf("photo" to sent))
        val event = async(start = CoroutineStart.UNDISPATCHED) { vm.eventFlow.first { it !is PortraitResult.Progress } }
        vm.loadPortraitFiles(this, answer.error!!.code!!)

        val done = event.await() as PortraitResult.Done
        assertEquals(2, done.portraits.size)
        done.portraits.forEach { assertEquals(40, BitmapFactory.decodeFile(it.imgPath).width) }
        val kept = PortraitRecordDao.findByCreateTime(done.portraits[0].createTime)
        assertEquals(done.portraits.map { it.imgPath }.sorted(), kept.map { it.imgPath }.sorted())
    }
}
