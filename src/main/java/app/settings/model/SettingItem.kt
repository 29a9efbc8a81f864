package app.settings.model

import android.content.Context
import app.bitmap.LocaleManager
import app.lookup.SettingsStore
import faceapp.photoeditor.face.R

/**
 * One row of the settings list. [type] says what a tap does (14 get pro, 1 language, 3 restore purchases,
 * 4 feedback, 6 rate, 7 privacy policy, 8 version); [viewType] picks the row's look (1 get pro, 2 pro owned,
 * 3 plain row, 4 version).
 */
class SettingItem(val type: Int, val viewType: Int, val title: String, val description: String = "") {
    companion object {
        @JvmStatic
        fun buildItems(context: Context): List<SettingItem> {
            val items = ArrayList<SettingItem>()
            if (SettingsStore.isPro()) {
                items.add(SettingItem(0, 2, context.getString(R.string.saved_pro)))
            } else {
                items.add(SettingItem(14, 1, context.getString(R.string.buy_pro)))
            }
            items.add(
                SettingItem(
                    1, 3, context.getString(R.string.setting_language),
                    LocaleManager.supportedLanguages.getOrElse(LocaleManager.currentLanguageIndex()) { "" }
                )
            )
            items.add(SettingItem(3, 3, context.getString(R.string.str_restore_purchases)))
            items.add(SettingItem(4, 3, context.getString(R.string.setting_feedback)))
            items.add(SettingItem(6, 3, context.getString(R.string.setting_rate_us)))
            items.add(SettingItem(7, 3, context.getString(R.string.privacy_policy)))
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            items.add(SettingItem(8, 4, context.getString(R.string.setting_version, version)))
            return items
        }
    }
}
