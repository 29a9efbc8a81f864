package app.store.neural

import app.config.ConfigItem
import app.config.LocalizedConfigItem
import app.config.PortraitGroupBean
import app.config.StoreFilterBean
import app.config.Status
import app.config.TextConfigItem
import app.config.Ticket
import app.makeup.MakeupPresetData
import app.beauty.render.RenderParams
import app.support.AppHelper
import app.tabs.LipsItemData
import app.filter.FilterGroup
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

// Holds the decoded string constants, the shared flags and lists, and the flows that the
// manager exposes.
class LottieDownloadManager(
    val version: Int,
    val configTaskFlow: c8.e_2<List<StoreFilterBean>>,
    val bannerItemsFlow: c8.e_2<List<FilterGroup>>,
    val makeupAppliedFlow: c8.e_2<List<Ticket>>,
    val makeupItemFlow: c8.e_2<List<MakeupPresetData>>,
    val makeupStateFlow: c8.e_2<List<LipsItemData>>,
    val styleEntriesFlow: c8.e_2<List<RenderParams>>,
    val modelEntriesFlow: c8.e_2<List<Status>>,
    val modelConfigFlow: c8.e_2<List<PortraitGroupBean>>,
    val modelItemsFlow: c8.e_2<List<TextConfigItem>>,
    val lookSyncFlow: c8.e_2<List<ConfigItem>>,
    val applyItemsFlow: c8.e_2<List<LocalizedConfigItem>>
) {

    companion object {
        @Volatile var instance: LottieDownloadManager? = null
        val prefsKey = AppHelper.decodeString("", "")
        val CONFIG_FILE_NAME = AppHelper.decodeString("", "")
        val cacheKey = AppHelper.decodeString("", "")
        val storeKey = AppHelper.decodeString("", "")
        val SHARED_PREFS_NAME = AppHelper.decodeString("", "")
        val syncConfigKey =
            AppHelper.decodeString("", "")
        val fetchKey = AppHelper.decodeString("", "")
        val resourceConfigKey =
            AppHelper.decodeString("", "")
        val downloadConfigKey =
            AppHelper.decodeString("", "")
        val channelKey = AppHelper.decodeString("", "")
        val regionKey = AppHelper.decodeString("", "")
        val itemsConfigKey =
            AppHelper.decodeString("", "");
        val groupsConfigKey =
            AppHelper.decodeString("", "");
        val authKey =
            AppHelper.decodeString("", "");
        val beautyConfigUrl =
            AppHelper.decodeString("", "");
        val listConfigKey =
            AppHelper.decodeString("", "");
        val KEY_LAST_UPDATE =
            AppHelper.decodeString("", "");
        val KEY_CONFIG_VERSION = AppHelper.decodeString("", "");
        val updateKey = AppHelper.decodeString("", "");
        val hairConfigUrl =
            AppHelper.decodeString("", "");
        val filterItemsConfigUrl =
            AppHelper.decodeString("", "");
        val resourceStore = ResourceStore()

        val isRefreshing: AtomicBoolean = AtomicBoolean(false)

        init {
            AtomicBoolean(false)
        }

        val classifyRunning: AtomicBoolean = AtomicBoolean(false)
        val filterRunning: AtomicBoolean = AtomicBoolean(false)
        val fetchInProgress = AtomicBoolean(false)
        val isModelBusy: AtomicBoolean = AtomicBoolean(false)
        val aiLooksRefreshing: AtomicBoolean = AtomicBoolean(false)
        val syncInProgress = AtomicBoolean(false)
        val updateInProgress: AtomicBoolean = AtomicBoolean(false)
        val downloadInProgress = AtomicBoolean(false)
        val isTrendingBusy: AtomicBoolean = AtomicBoolean(false)
        val isPromoBusy: AtomicBoolean = AtomicBoolean(false)
        val loadInProgress = AtomicBoolean(false)

        init {
            AtomicBoolean(false)
            AtomicBoolean(false)
            AtomicBoolean(false)
        }

        val blushRunning = AtomicBoolean(false)
        val contactsRunning = AtomicBoolean(false)
        val contourRunning = AtomicBoolean(false)
        val browsRunning = AtomicBoolean(false)
        val lashRunning = AtomicBoolean(false)
        val linerRunning = AtomicBoolean(false)
        val isShadowBusy: AtomicBoolean = AtomicBoolean(false)
        val cacheInProgress = AtomicBoolean(false)
        val lipsSyncing = AtomicBoolean(false)

        val pendingDownloads = ArrayList<Any?>()
        val beautyItems = ArrayList<Any?>()
        val queuedItems = ArrayList<Any?>()
        val hairItems = ArrayList<Any?>()
        val loadedItems = ArrayList<Any?>()
        val cachedItems = ArrayList<Any?>()
        val failedDownloads = ArrayList<Any?>()
        val savedItems = ArrayList<Any?>()
        val syncedItems = ArrayList<Any?>()
        val filterItems = ArrayList<Any?>()
        val filtersCacheExtra = ArrayList<Any?>()
        val filtersCache = ArrayList<Any?>()
    }

}
