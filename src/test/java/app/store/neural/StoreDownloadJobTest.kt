package app.store.neural

import app.bitmap.FileShareUtils
import app.config.LookConfigItem
import app.config.ResourcePaths
import app.config.Ticket
import app.lookup.SettingsStore
import config.RemoteConfig
import faceapp.photoeditor.face.Host
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PortraitStandIn
import standin.StandInServer
import java.io.File

/** The store fetches a look's zip from the file host the server_url setting names, unpacks it and then knows it holds it. */
@RunWith(RobolectricTestRunner::class)
class StoreDownloadJobTest {

    @Test
    fun downloadsUnpacksAndKnowsWhatItHolds() = runBlocking {
        PortraitStandIn.register()
        // The program's app context (kept from the first start in this process): its setting, and the data folder
        // that the start sets up once the app is in front.
        RemoteConfig.getPreferences(FileShareUtils.appContext).edit().putString("server_url", StandInServer.start(0)).commit()
        ResourcePaths.initExternalDir(FileShareUtils.appContext)
        // The store's entries carry a path relative to the file host (their keys read as "" here).
        val look = LookConfigItem(JSONObject().put("", "facepic/look1.zip"))
        look.name = "look1"
        assertFalse(LottieDownloadManager.isDownloaded(look))

        assertTrue(LottieDownloadManager.downloadStickerZip(look))

        assertTrue(LottieDownloadManager.isDownloaded(look))
        assertTrue(File(ResourcePaths.getMakeupDir(), "look1/look1.json").isFile)
    }

    /** A model is fetched, checked against the size its ticket gives, and from then on counted as held. */
    @Test
    fun downloadsAModelChecksItsSizeAndKnowsItHoldsIt() = runBlocking {
        PortraitStandIn.register()
        RemoteConfig.getPreferences(FileShareUtils.appContext).edit().putString("server_url", StandInServer.start(0)).commit()
        // A ticket's fields are read under keys the app keeps encoded (all "" here): its size reads 300.
        val ticket = Ticket(JSONObject().put("", 300))
        ticket.packageName = "model300"
        ticket.packageURL = "facepic/models/300.bin"
        assertFalse(LottieDownloadManager.isCachedFileValid("model300"))

        LottieDownloadManager.instance.downloadNeuralModels(listOf(ticket))

        assertEquals(300L, FileShareUtils.appContext.getFileStreamPath("model300").length())
        assertTrue(LottieDownloadManager.isCachedFileValid("model300"))
    }

    /** Leaving while a model downloads cancels the download: it ends cancelled, not as a result, and can start again. */
    @Test
    fun aCancelledDownloadEndsCancelledAndCanStartAgain() = runBlocking {
        PortraitStandIn.register()
        val target = FileShareUtils.appContext.getFileStreamPath("model301")
        var result: Boolean? = null
        val job = launch {
            result = DownloadManager.downloadItem(
                StoreDownloadItem(StandInServer.start(0) + "facepic/models/301.bin", target.absolutePath, "model301", false))
        }
        // Once the file is written the download waits before its next read; the user leaves then.
        while (File(target.absolutePath + ".temp").length() < 301 && job.isActive) delay(5)
        job.cancelAndJoin()

        assertNull(result)
        assertNotEquals(true, DownloadManager.isDownloadValid("model301"))
    }

    /** The filter list, fetched and loaded, records its version as the filter version and leaves the classify version. */
    @Test
    fun theFilterListRecordsItsOwnVersion() = runBlocking {
        Host.boot()
        // A classify list of version 5 was loaded before; the stand-in's filter list is version 1.
        SettingsStore.put(SettingsStore.Keys.settingKey18, 5)

        LottieDownloadManager.instance.filtersFlow.toList()

        assertEquals(1, SettingsStore.getIntOf(SettingsStore.Keys.settingKey19))
        assertEquals(5, SettingsStore.getIntOf(SettingsStore.Keys.settingKey18))
    }

    /** Leaving while the models download stops them; the next call fetches them. */
    @Test
    fun modelsCancelledMidwayAreFetchedNextTime() = runBlocking {
        Host.boot()
        val ticket = Ticket(JSONObject().put("", 302))
        ticket.packageName = "model302"
        ticket.packageURL = "facepic/models/302.bin"
        val target = FileShareUtils.appContext.getFileStreamPath("model302")
        val job = launch { LottieDownloadManager.instance.downloadNeuralModels(listOf(ticket)) }
        while (File(target.absolutePath + ".temp").length() < 302 && job.isActive) delay(5)
        job.cancelAndJoin()

        LottieDownloadManager.instance.downloadNeuralModels(listOf(ticket))

        assertEquals(302L, target.length())
    }
}
