package app.util

import android.content.Context
import app.config.ResourcePaths
import app.config.StoreBean
import app.makeup.MakeupPresetData

object AppUtils {
    /** One makeup item per downloaded store entry, in the list's order. */
    @JvmStatic
    fun buildEntries(context: Context, list: List<StoreBean>): List<MakeupPresetData> =
        list.mapIndexed { index, bean ->
            MakeupPresetData().apply {
                itemName = bean.name
                name = bean.name
                drawable = bean.iconURL
                packName = bean.packageName
                path = ResourcePaths.getMakeupDir() + bean.name
                storeBean = bean as? app.config.LookConfigItem
                isCloud = true
                position = index
            }
        }

    /** Folder of the object-removal steps' bitmaps, under the app's data folder. */
    @JvmStatic
    fun getRemovalDir(): String {
        ResourcePaths.initDataDir()
        return ResourcePaths.getDataDir() + "/.removal"
    }
}
