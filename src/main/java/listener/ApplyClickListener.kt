package listener

import android.content.Intent
import android.view.View
import app.bitmap.LocaleManager
import app.lookup.SettingsStore
import faceapp.photoeditor.face.activity.GuideLanguageActivity
import faceapp.photoeditor.face.activity.MainActivity

/** Clicks that apply a choice, by kind: 2 = the first-run language page takes the chosen language and opens home. */
class ApplyClickListener(private val activity: GuideLanguageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 2) return
        val index = activity.selectedIndex.coerceAtLeast(0)
        LocaleManager.wrapContext(activity, index)
        LocaleManager.applyLocale(activity, index)
        SettingsStore.put(SettingsStore.Keys.languageChangedKey, true)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
