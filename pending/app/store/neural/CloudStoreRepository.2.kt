package app.store.neural

import app.config.LocalizedConfigItem
import app.config.ResourcePaths
import app.config.StoreFilterBean
import app.config.Ticket
import app.filter.FilterGroup
import app.lookup.SettingsStore
import app.makeup.MakeupPresetData
import app.media.Logger
import app.support.AppHelper
import app.tabs.LipsItemData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CloudStoreRepository private constructor() {


    companion object {
        @JvmField
        val LOG_TAG = AppHelper.decodeString("", "")
        @JvmField
        val CONFIG_FILE_NAME = AppHelper.decodeString("", "")
        @JvmField
        val keyN = AppHelper.decodeString("", "")
        @JvmField
        val storeKey = AppHelper.decodeString("", "")
        @JvmField
        val storeName = AppHelper.decodeString("", "")


        // Guards against overlapping refreshes of the update config
        @JvmField
        val IS_REFRESHING = AtomicBoolean(false)
        @JvmField
        val pendingDownloads = ArrayList<Any>()

    }



    @JvmField
    val version: Int = 0
    @JvmField
    val bannerItems: StateFlow<List<StoreFilterBean>> = MutableStateFlow(emptyList())
    @JvmField
    val filtersFlow: StateFlow<List<FilterGroup>> = MutableStateFlow(emptyList())
    @JvmField
    val kItems: StateFlow<List<Ticket>> = MutableStateFlow(emptyList())
    @JvmField
    val articleEntries: StateFlow<List<MakeupPresetData>> = MutableStateFlow(emptyList())
    @JvmField
    val frameItems: StateFlow<List<LipsItemData>> = MutableStateFlow(emptyList())
    @JvmField
    val filterFlow: StateFlow<List<LocalizedConfigItem>> = MutableStateFlow(emptyList())


    suspend fun refreshUpdateConfig(): Boolean {
        if (IS_REFRESHING.get()) return false
        IS_REFRESHING.set(true)

        val configFile =
            ResourceStore.getCacheFile(CONFIG_FILE_NAME)


        // A cached config younger than eight hours is used without downloading again
        if (configFile.exists() && (System.currentTimeMillis() -
                    SettingsStore.getLongOf(SettingsStore.Keys.lastUpdateConfigTime.value) < 8 * 60 * 60 * 1000)) {
            resolveUpdateConfig()
            IS_REFRESHING.set(false)
            return true

        } else Logger.log(LOG_TAG, "fetch U Cfg")
        val targetFile =
            ResourceStore.getCacheFile("update_config.json")
        val success = LookIconCache.downloadFile(ResourcePaths.updateConfigPath, targetFile.absolutePath)

        if (success) {
            SettingsStore.put(SettingsStore.Keys.lastUpdateConfigTime.value, System.currentTimeMillis())
            resolveUpdateConfig()

        }

        Logger.log(LOG_TAG, "finish U Cfg: $success")
        IS_REFRESHING.set(false)
        return success
    }



}
