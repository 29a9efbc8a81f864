package app.store.neural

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
import org.robolectric.RuntimeEnvironment
import standin.PortraitStandIn
import standin.StandInServer
import java.io.File

/** The store fetches a look's zip from the file host the server_url setting names, unpacks it and then knows it holds it. */
@RunWith(RobolectricTestRunner::class)
class StoreDownloadJobTest {

    @Test
    fun downloadsUnpacksAndKnowsWhatItHolds() = runBlocking {
        PortraitStandIn.register()
        val app = RuntimeEnvironment.getApplication()
        RemoteConfig.getPreferences(app).edit().putString("server_url", StandInServer.start(0)).commit()
        // The store's entries carry a path relative to the file host (their keys read as "" here).
        val look = LookConfigItem(JSONObject().put("", "facepic/look1.zip"))
        look.name = "look1"
        assertFalse(LottieDownloadManager.isDownloaded(look))

        assertTrue(LottieDownloadManager.downloadStickerZip(look))

        assertTrue(LottieDownloadManager.isDownloaded(look))
        assertTrue(File(ResourcePaths.getMakeupDir(), "look1/look1.json").isFile)
    }
}
