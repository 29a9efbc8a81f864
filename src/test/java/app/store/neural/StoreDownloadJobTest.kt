package app.store.neural

import app.bitmap.FileShareUtils
import app.config.LookConfigItem
import app.config.ResourcePaths
import config.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertFalse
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
}
