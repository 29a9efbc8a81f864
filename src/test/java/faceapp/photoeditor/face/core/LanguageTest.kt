package faceapp.photoeditor.face.core

import app.bitmap.LocaleManager
import app.lookup.SettingsStore
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.activity.PolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The language chosen is kept, and every screen opened afterwards shows its texts in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun chosenLanguageAppliesToTheScreens() {
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        val index = LocaleManager.supportedLanguages.size - 1
        val chosen = LocaleManager.resolveLocale(app, index)
        LocaleManager.applyLocale(app, index)

        assertEquals(LocaleManager.supportedLanguages[index], SettingsStore.getStringOf(SettingsStore.Keys.getSettingKey06()))
        val screen = Robolectric.buildActivity(PolicyActivity::class.java).create().get()
        assertEquals(chosen, screen.resources.configuration.locales[0])
    }
}
