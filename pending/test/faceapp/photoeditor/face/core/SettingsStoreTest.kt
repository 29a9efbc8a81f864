package faceapp.photoeditor.face.core

import androidx.datastore.preferences.core.PreferencesSerializer
import app.lookup.SettingsStore
import faceapp.photoeditor.face.App
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings store keeps what is put in it on the device, so the next start reads it back. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @Test
    fun valuesOutliveARestart() {
        val app = RuntimeEnvironment.getApplication() as App
        SettingsStore.put(SettingsStore.Keys.notchHeight, 88)
        SettingsStore.put(SettingsStore.Keys.getSettingKey06(), "de")
        SettingsStore.put(SettingsStore.Keys.newUserTrip, false)
        SettingsStore.put(SettingsStore.Keys.editCache, null)

        // What the next start finds: the store's file on the device, read afresh.
        val file = File(app.filesDir, "datastore").listFiles()!!.single { it.name.endsWith(".preferences_pb") }
        var stored = runBlocking { file.inputStream().use { PreferencesSerializer.readFrom(it) } }
        val deadline = System.currentTimeMillis() + 5000
        while (stored.asMap().size < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            stored = runBlocking { file.inputStream().use { PreferencesSerializer.readFrom(it) } }
        }
        assertEquals(88, stored[SettingsStore.Keys.notchHeight])
        assertEquals("de", stored[SettingsStore.Keys.getSettingKey06()])
        assertEquals(false, stored[SettingsStore.Keys.newUserTrip])
        assertNull(stored[SettingsStore.Keys.editCache])

        SettingsStore.cache.clear()
        assertEquals(88, SettingsStore.getInt(SettingsStore.Keys.notchHeight, 0))
        assertEquals("de", SettingsStore.getStringOf(SettingsStore.Keys.getSettingKey06()))
    }
}
