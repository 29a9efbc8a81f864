/*
 * Checks that SettingsStore writes reach the device and come back after a restart. Values of four
 * kinds are put into the store. The DataStore file under filesDir/datastore is then parsed
 * directly with PreferencesProto. Finally the in-memory cache is cleared, and the getters must
 * still return the stored values. The file is polled for up to five seconds because put returns
 * before the file is sure to hold the values.
 */
package faceapp.photoeditor.face.core

import androidx.datastore.preferences.PreferencesProto
import app.lookup.SettingsStore
import faceapp.photoeditor.face.Host
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings store keeps what is put in it on the device, so the next start reads it back. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @Test
    fun valuesOutliveARestart() {
        Host.boot()
        SettingsStore.put(SettingsStore.Keys.notchHeight, 88)
        SettingsStore.put(SettingsStore.Keys.getSettingKey06(), "de")
        SettingsStore.put(SettingsStore.Keys.newUserTrip, false)
        // Putting null must leave no entry for editCache in the file.
        SettingsStore.put(SettingsStore.Keys.editCache, null)

        // What the next start finds: the store's file on the device, read afresh.
        val dir = File(SettingsStore.appContext.filesDir, "datastore")
        // Each call reads the single .preferences_pb file afresh. A missing folder or file yields
        // an empty map, so the poll simply keeps waiting.
        fun stored(): Map<String, PreferencesProto.Value> =
            dir.listFiles()?.singleOrNull { it.name.endsWith(".preferences_pb") }
                ?.let { file -> file.inputStream().use { PreferencesProto.PreferenceMap.parseFrom(it).preferencesMap } }.orEmpty()
        val deadline = System.currentTimeMillis() + 5000
        // newUserTrip is awaited as the marker, and the checks below expect the earlier puts to be
        // in the same file.
        while (stored()[SettingsStore.Keys.newUserTrip.name] == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val stored = stored()
        assertEquals(88, stored[SettingsStore.Keys.notchHeight.name]?.integer)
        assertEquals("de", stored[SettingsStore.Keys.getSettingKey06().name]?.string)
        assertEquals(false, stored[SettingsStore.Keys.newUserTrip.name]?.boolean)
        assertNull(stored[SettingsStore.Keys.editCache.name])

        // With the cache cleared, the reads below cannot be answered from memory.
        SettingsStore.cache.clear()
        assertEquals(88, SettingsStore.getInt(SettingsStore.Keys.notchHeight, 0))
        assertEquals("de", SettingsStore.getStringOf(SettingsStore.Keys.getSettingKey06()))
    }
}
