package app.store.neural

import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.FileShareUtils
import app.config.ConfigItem
import app.download.DownloadSourceFactory
import app.config.LookConfigItem
import app.config.PortraitGroupBean
import app.config.Profile
import app.config.ResourcePaths
import app.config.StoreBean
import app.config.TextConfigItem
import app.config.Ticket
import app.flow.AssetReader
import app.lookup.AiLooksLoadContinuation
import app.lookup.ClassifyListLoadContinuation
import app.lookup.FilterListLoadContinuation
import app.lookup.HomePromoListLoadContinuation
import app.lookup.HomeTrendingListLoader
import app.lookup.LocalStoreDataSource
import app.lookup.LottieListLoader
import app.lookup.PaintListLoader
import app.lookup.PortraitListLoader
import app.lookup.SelectorComparatorA
import app.lookup.SelectorComparatorB
import app.lookup.SelectorComparatorC
import app.lookup.SelectorComparatorD
import app.lookup.SelectorComparatorE
import app.lookup.SelectorComparatorF
import app.lookup.SettingsStore
import app.lookup.SettingsStore.Keys
import app.makeup.MakeupPresetData
import app.media.FileUtils
import app.media.Logger
import app.network.NetworkUtils
import app.photo.util.PhotoUtils
import app.support.AppHelper
import app.tabs.LipsItemData
import app.tabs.TabInfo
import app.util.AppUtils
import androidx.datastore.preferences.core.longPreferencesKey
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Holds the decoded string constants, the shared flags and lists, and the flows that the
// manager exposes. The store's config files, resource packs and models are downloaded here, and
// what is already on the device is looked up here.
class LottieDownloadManager private constructor() {

    val version: Int = AppHelper.getVersionCode(FileShareUtils.appContext)

    /** Whether the makeup page lets the store's downloads run (MakeUpView turns it off). */
    var isEnabled: Boolean = true

    // Each list first emits the stored data and, if the stored data is valid and an update
    // was applied, reloads and emits the refreshed data.
    val bannerItems: Flow<List<StoreBean>> = flow {
        val local = withContext(Dispatchers.IO) { ClassifyListLoadContinuation(dataRepository()).invoke() }
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!refreshClassifyConfig()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO) { ClassifyListLoadContinuation(dataRepository()).invoke() }
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val filtersFlow: Flow<List<StoreBean>> = flow {
        val local = withContext(Dispatchers.IO) { FilterListLoadContinuation(dataRepository()).invoke() }
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!refreshFilterConfig()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO) { FilterListLoadContinuation(dataRepository()).invoke() }
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val ticketItems: Flow<List<Ticket>> = flow {
        val result = dataRepository().loadNeuralModelList()
        if (result.first) {
            // Models of type 4 and 5 are left out of the update
            val models = result.second.filter { !listOf(4, 5).contains(it.type) }
            downloadNeuralModels(models)
        }
        emit(result.second)
    }.flowOn(Dispatchers.IO).conflate()

    val articleEntries: Flow<List<MakeupPresetData>> = flow {
        val local = dataRepository().loadEffectList()
        makeupModels.clear()
        makeupModels.addAll(local.second)
        makeupExtraModels.clear()
        makeupExtraModels.addAll(local.third)
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (refreshMakeupConfig()) {
            val remote = dataRepository().loadEffectList()
            makeupModels.clear()
            makeupModels.addAll(remote.second)
            makeupExtraModels.clear()
            makeupExtraModels.addAll(remote.third)
            emit(remote.second)
        }
    }.flowOn(Dispatchers.IO).conflate()

    val frameItems: Flow<List<LipsItemData>> = flow {
        val local = dataRepository().loadFilterList()
        lipsList.clear()
        lipsList.addAll(local.second)
        lipsCategories.clear()
        lipsCategories.addAll(local.third)
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (refreshMakeupConfig()) {
            val remote = dataRepository().loadFilterList()
            lipsList.clear()
            lipsList.addAll(remote.second)
            lipsCategories.clear()
            lipsCategories.addAll(remote.third)
            emit(remote.second)
        }
    }.flowOn(Dispatchers.IO).conflate()

    val aiLooksModelFlow = flow {
        val local = withContext(Dispatchers.IO) { AiLooksLoadContinuation(dataRepository()).invoke() }
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!refreshAiLooksConfig()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO) { AiLooksLoadContinuation(dataRepository()).invoke() }
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val effectList = flow {
        val local = withContext(Dispatchers.IO) { PaintListLoader(dataRepository()).loadPaintList() }
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!refreshPaintConfig()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO) { PaintListLoader(dataRepository()).loadPaintList() }
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    @Suppress("UNCHECKED_CAST")
    val portraitList: Flow<List<PortraitGroupBean>> = flow {
        var result = withContext(Dispatchers.IO) { PortraitListLoader(dataRepository()).loadPortraitList() }
        emit(result.second as List<PortraitGroupBean>)
        if (result.first && refreshPortraitConfig()) {
            result = withContext(Dispatchers.IO) { PortraitListLoader(dataRepository()).loadPortraitList() }
            emit(result.second as List<PortraitGroupBean>)
        }
    }.flowOn(Dispatchers.IO).conflate()

    val hItems: Flow<List<TextConfigItem>> = flow {
        val local = withContext(Dispatchers.IO) { HomeTrendingListLoader(dataRepository()).loadHomeTrendingList() }
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!refreshTrendingConfig()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO) { HomeTrendingListLoader(dataRepository()).loadHomeTrendingList() }
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    @Suppress("UNCHECKED_CAST")
    /** The tips list (the cross-promotion entries) is the config list. */
    val tipsFlow: Flow<List<ConfigItem>> get() = cookieEntries

    val cookieEntries: Flow<List<ConfigItem>> = flow {
        val local = withContext(Dispatchers.IO) { LottieListLoader(dataRepository()).loadLottieList() }
        emit(local.second as List<ConfigItem>)
        if (!local.first) {
            return@flow
        }
        if (!refreshLottieConfig()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO) { LottieListLoader(dataRepository()).loadLottieList() }
        emit(remote.second as List<ConfigItem>)
    }.flowOn(Dispatchers.IO).conflate()

    val filterFlow: Flow<List<StoreBean>> = flow {
        val local = withContext(Dispatchers.IO) { HomePromoListLoadContinuation(dataRepository()).invoke() }
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!refreshPromoConfig()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO) { HomePromoListLoadContinuation(dataRepository()).invoke() }
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    // Lazily creates the shared repository with double-checked locking
    private fun dataRepository(): LocalStoreDataSource =
        LocalStoreDataSource.instance ?: synchronized(LocalStoreDataSource::class.java) {
            LocalStoreDataSource.instance ?: LocalStoreDataSource().also { LocalStoreDataSource.instance = it }
        }

    inner class ModelFilter : FlowCollector<List<Ticket>> {
        override suspend fun emit(value: List<Ticket>) {
            // Tickets with subType 4 or 5 are dropped before the list reaches downloadNeuralModels.
            val list = value.filter { it.subType !in listOf(4, 5) }
            downloadNeuralModels(list)
        }
    }

    suspend fun refreshUpdateConfig(): Boolean {
        if (isRefreshing.get()) return false
        isRefreshing.set(true)

        val configFile = getCacheFile(CONFIG_FILE_NAME)

        // A cached config younger than eight hours is used without downloading again
        if (configFile.exists() && (System.currentTimeMillis() -
                    SettingsStore.getLongOf(Keys.lastUpdateConfigTime) < 8 * 60 * 60 * 1000)) {
            resolveUpdateConfig()
            isRefreshing.set(false)
            return true

        } else Logger.log(LOG_TAG, "fetch U Cfg")
        val targetFile = getCacheFile("update_config.json")
        val success = DownloadManager.downloadFile(ResourcePaths.updateConfigPath, targetFile.absolutePath)

        if (success) {
            SettingsStore.put(Keys.lastUpdateConfigTime, System.currentTimeMillis())
            resolveUpdateConfig()

        }

        Logger.log(LOG_TAG, "finish U Cfg: $success")
        isRefreshing.set(false)
        return success
    }

    // True when the section's local version is unset, or older than the remote one while the
    // remote one does not exceed [version].
    private fun needsRefresh(jsonObject: JSONObject, preferenceKey: androidx.datastore.preferences.core.Preferences.Key<Int>): Boolean {
        val localVersion = SettingsStore.getIntOf(preferenceKey)
        return (localVersion == 0) ||
                (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion)
    }

    /**
     * Loads the remote update configuration and refreshes every section whose local version is
     * unset, or older than the remote one while the remote one does not exceed [version].
     * Afterwards the cached lists are reloaded.
     */
    suspend fun resolveUpdateConfig() {
        try {
            dataRepository()
            val jsonObject = LocalStoreDataSource.loadConfigJson()
            if (jsonObject != null) {
                if (needsRefresh(jsonObject, Keys.settingKey18)) refreshClassifyConfig()
                if (needsRefresh(jsonObject, Keys.settingKey19)) refreshFilterConfig()
                if (needsRefresh(jsonObject, Keys.settingKey20)) refreshNeuralConfig()
                if (needsRefresh(jsonObject, Keys.settingKey36)) refreshPromoConfig()
                if (needsRefresh(jsonObject, Keys.settingKey26)) refreshTrendingConfig()
                if (needsRefresh(jsonObject, Keys.settingKey24)) refreshPaintConfig()
                if (needsRefresh(jsonObject, Keys.settingKey23)) refreshAiLooksConfig()
                if (needsRefresh(jsonObject, Keys.settingKey22)) refreshPortraitConfig()
                if (needsRefresh(jsonObject, Keys.settingKey21)) refreshMakeupConfig()
                if (needsRefresh(jsonObject, Keys.settingKey25)) refreshLottieConfig()
                if (needsRefresh(jsonObject, Keys.settingKey27)) refreshBlushConfig()
                if (needsRefresh(jsonObject, Keys.settingKey28)) refreshBrowsConfig()
                if (needsRefresh(jsonObject, Keys.settingKey29)) refreshContactsConfig()
                if (needsRefresh(jsonObject, Keys.settingKey30)) refreshContourConfig()
                if (needsRefresh(jsonObject, Keys.settingKey31)) refreshLashConfig()
                if (needsRefresh(jsonObject, Keys.settingKey32)) refreshLinerConfig()
                if (needsRefresh(jsonObject, Keys.settingKey33)) refreshShadowConfig()
                if (needsRefresh(jsonObject, Keys.settingKey34)) refreshMoleConfig()
                if (needsRefresh(jsonObject, Keys.settingKey35)) refreshLipsConfig()
                portraitList.collect()
                ticketItems.collect(ModelFilter())
                bannerItems.collect()
                articleEntries.collect()
                frameItems.collect()
            }
            this.refreshLocalLists(true)
        } catch (e: Exception) {
            e.printStackTrace()
            FileShareUtils.recordError(e)
        }
    }

    // Downloads one config JSON into the cache folder. A missing local file resets the stored
    // version; a refresh of the same config that is already running makes this one return false.
    private suspend fun refreshConfig(
        localName: String,
        versionKey: androidx.datastore.preferences.core.Preferences.Key<Int>,
        busy: AtomicBoolean,
        url: String,
        fileName: String
    ): Boolean {
        if (!getCacheFile(localName).exists()) {
            SettingsStore.put(versionKey, 0)
        }
        if (busy.get()) return false
        busy.set(true)
        val result = DownloadManager.downloadFile(url, getCacheFile(fileName).absolutePath)
        busy.set(false)
        return result
    }

    suspend fun refreshClassifyConfig(): Boolean =
        refreshConfig(classifyCacheName, Keys.settingKey18, classifyRunning, ResourcePaths.classifyPath, "classify140.json")

    suspend fun refreshFilterConfig(): Boolean =
        refreshConfig(filterCacheName, Keys.settingKey19, filterRunning, ResourcePaths.filterPath, "filter.json")

    suspend fun refreshNeuralConfig(): Boolean =
        refreshConfig(neuralConfigName, Keys.settingKey20, neuralRefreshing, ResourcePaths.neuralModelPath, "neural.json")

    suspend fun refreshMakeupConfig(): Boolean =
        refreshConfig(makeupConfigName, Keys.settingKey21, isMakeupBusy, ResourcePaths.makeupPath, "sets.json")

    suspend fun refreshPortraitConfig(): Boolean =
        refreshConfig(portraitConfigName, Keys.settingKey22, isModelBusy, ResourcePaths.portraitPath, "portrait.json")

    suspend fun refreshAiLooksConfig(): Boolean =
        refreshConfig(looksMarkerFile, Keys.settingKey23, aiLooksRefreshing, ResourcePaths.looksPath, "ai_looks.json")

    suspend fun refreshPaintConfig(): Boolean =
        refreshConfig(paintConfigName, Keys.settingKey24, isPaintBusy, ResourcePaths.paintPath, "paint.json")

    suspend fun refreshLottieConfig(): Boolean =
        refreshConfig(lottieConfigName, Keys.settingKey25, isLottieBusy, ResourcePaths.lottiePath, "lottie.json")

    suspend fun refreshTrendingConfig(): Boolean =
        refreshConfig(trendingConfigName, Keys.settingKey26, isTrendingBusy, ResourcePaths.homeTrendingPath, "trending.json")

    suspend fun refreshBlushConfig(): Boolean =
        refreshConfig(blushCacheName, Keys.settingKey27, blushRunning, ResourcePaths.blushPath, "blush.json")

    suspend fun refreshBrowsConfig(): Boolean =
        refreshConfig(browsCacheName, Keys.settingKey28, browsRunning, ResourcePaths.eyeBrowsPath, "brows.json")

    suspend fun refreshContactsConfig(): Boolean =
        refreshConfig(contactsCacheName, Keys.settingKey29, contactsRunning, ResourcePaths.contactsPath, "contacts.json")

    suspend fun refreshContourConfig(): Boolean =
        refreshConfig(contourCacheName, Keys.settingKey30, contourRunning, ResourcePaths.contourPath, "contour.json")

    suspend fun refreshLashConfig(): Boolean =
        refreshConfig(lashCacheName, Keys.settingKey31, lashRunning, ResourcePaths.eyeLashPath, "lash.json")

    suspend fun refreshLinerConfig(): Boolean =
        refreshConfig(linerCacheName, Keys.settingKey32, linerRunning, ResourcePaths.eyeLinerPath, "liner.json")

    suspend fun refreshShadowConfig(): Boolean =
        refreshConfig(hairConfigUrl, Keys.settingKey33, isShadowBusy, ResourcePaths.eyeShadowsPath, "shadow.json")

    suspend fun refreshMoleConfig(): Boolean =
        refreshConfig(moleConfigName, Keys.settingKey34, isMoleBusy, ResourcePaths.molePath, "mole.json")

    suspend fun refreshLipsConfig(): Boolean =
        refreshConfig(lipsConfigName, Keys.settingKey35, lipsSyncing, ResourcePaths.lipsPath, "lips.json")

    suspend fun refreshPromoConfig(): Boolean =
        refreshConfig(promoConfigName, Keys.settingKey36, isPromoBusy, ResourcePaths.homePromoPath, "promo.json")

    /** The home screen's lists fetched again: trending, promo. */
    suspend fun prepareTrending(): Boolean = refreshTrendingConfig()

    suspend fun preparePromo(): Boolean = refreshPromoConfig()

    /** A template pack (the zip [key] of [name]'s pack) fetched from [url] and unpacked, or already there. */
    suspend fun loadCached(name: String, url: String, key: String): Boolean = downloadTemplateZip(name, key, url)

    /** Whether the neural models of the first set, and of the second, are whole on the device. */
    val isDownloaded: Boolean
        get() = isBasicReady()

    fun hasDownloaded(): Boolean = isAdvancedReady()

    suspend fun downloadNeuralModels(list: List<Ticket>): Boolean {
        val context = FileShareUtils.appContext
        val success = NetworkUtils.isNetworkAvailable(context)
        if (!success) {
            Analytics.logEventWithAction(context, PageType.NEURAL_DOWNLOAD, "\u4e0b\u8f7d\u5931\u8d25-\u65e0\u7f51\u7edc", true)
            return false
        }
        if (list.isEmpty()) {
            Logger.log(TAG, "downloadNeuralModels, downloadItems is Empty!")
            return false
        }
        if (isFullReady()) {
            Logger.log(TAG, "downloadNeuralModels, is Already downloaded!")
            return true
        }
        if (isDownloading.get()) {
            Logger.log(TAG, "downloadNeuralModels, is Already downloading!")
            return true
        }
        isDownloading.set(true)
        Analytics.logEventWithAction(context, PageType.NEURAL_DOWNLOAD, "", true)
        val neuralDownloadSuccess = Ref.BooleanRef()
        neuralDownloadSuccess.element = true
        withContext(Dispatchers.IO) { downloadNeuralModels(list, neuralDownloadSuccess) }
        val success2 = neuralDownloadSuccess.element
        Logger.log("FbAnalyticsUtils", "neural_download over $success2")
        return success2
    }

    private suspend fun downloadNeuralModels(models: List<Ticket>, success: Ref.BooleanRef) {
        coroutineScope {
            // Every model downloads in its own async child at the same time; the index is only
            // used in log lines.
            val jobs = models.mapIndexed { index, modelBean ->
                async {
                    downloadModel(
                        index = index,
                        modelBean = modelBean,
                        success = success,
                    )
                }
            }
            // coroutineScope returns only after every child download has finished, so the result
            // below covers all models.
            jobs.awaitAll()
        }
        // The final flag comes from isFullReady and replaces whatever downloadModel accumulated
        // into success.
        if (isFullReady()) {
            success.element = true
            Analytics.logEventWithAction(FileShareUtils.appContext, PageType.NEURAL_DOWNLOAD, "下载成功", true)
        } else {
            success.element = false
            Analytics.logEventWithAction(FileShareUtils.appContext, PageType.NEURAL_DOWNLOAD, "下载失败", true)
        }
        // isDownloading is cleared only after the outcome has been reported.
        isDownloading.set(false)
    }

    private suspend fun downloadModel(index: Int, modelBean: Ticket, success: Ref.BooleanRef) {
        // A model that is already up to date is skipped and leaves success unchanged.
        if (hasMatchingSize(modelBean.timestamp, modelBean.packageName)) {
            return
        }
        val modelFile = FileShareUtils.appContext.getFileStreamPath(modelBean.packageName)
        // Any existing file is removed so the new download never mixes with stale content.
        if (modelFile.exists()) {
            modelFile.delete()
        }
        val request = StoreDownloadItem(
            url = FileShareUtils.resolvePath(modelBean.packageURL!!)!!,
            path = modelFile.absolutePath,
            name = modelBean.packageName,
            isZip = false,
        )

        val downloadSuccess = DownloadManager.downloadItem(request)
        if (!downloadSuccess) {
            if (modelFile.exists() && modelFile.length() != modelBean.timestamp) {
                Logger.e("CloudStoreRepository", "downloadNeural file length error, delete file, index = $index, name = ${modelBean.packageName} ,file length = ${modelFile.length()}")
                modelFile.delete()
            }
            // 重试一次
            DownloadManager.downloadItem(request)
            Logger.e("CloudStoreRepository", "downloadNeural retry, index = $index, name = ${modelBean.packageName} ,file length = ${modelFile.length()}")
        }
        // Verification decides the outcome whatever the download calls returned.
        val realSuccess = ensureNeuralModel(modelBean, null)
        // Results are combined with AND, so once one model fails, success stays false.
        success.element = success.element && realSuccess
    }

    // Reads one downloaded makeup list (a JSON file in the cache folder) into [target]: the items
    // for this version and country, in the order the comparator gives.
    private fun loadLocalList(fileName: String, comparator: java.util.Comparator<Any?>, target: ArrayList<MakeupPresetData>) {
        try {
            val readFileAsString = PhotoUtils.readFileAsString(getCacheFile(fileName), AppHelper.decodeString("", ""))
            if (readFileAsString != null) {
                val jSONArray = JSONObject(readFileAsString).getJSONArray(AppHelper.decodeString("", ""))
                val length = jSONArray.length()
                val list = ArrayList<StoreBean>()
                for (index in 0 until length) {
                    val jSONObject = jSONArray.optJSONObject(index)
                    if (jSONObject != null) {
                        val createBannerItem = LookConfigItem(jSONObject)
                        if (version >= createBannerItem.startVersion && FileShareUtils.isCountryAllowed(
                                createBannerItem.enableCountry,
                                createBannerItem.disableCountry
                            )
                        ) {
                            list.add(createBannerItem)
                        }
                    }
                }
                list.sortWith(comparator)
                target.clear()
                target.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun byOrder(order: (LookConfigItem, LookConfigItem) -> Int) = order as (Any?, Any?) -> Int

    /** Reads the catalogue lists kept on the device, unless they are loaded already (home does it at start). */
    fun preload() = refreshLocalLists(false)

    fun refreshLocalLists(force: Boolean) {
        if (force || makeupModels.isEmpty()) {
            val unPrintedPhotosWasPresent = dataRepository().loadEffectList()
            makeupModels.clear()
            makeupModels.addAll(unPrintedPhotosWasPresent.second)
            makeupExtraModels.clear()
            makeupExtraModels.addAll(unPrintedPhotosWasPresent.third)
        }
        if (force || lipsList.isEmpty()) {
            val loadFilterList = dataRepository().loadFilterList()
            lipsList.clear()
            lipsCategories.clear()
            lipsCategories.addAll(loadFilterList.third)
            lipsList.addAll(loadFilterList.second)
        }
        if (force || blushList.isEmpty()) {
            loadLocalList(authKey, SelectorComparatorB(byOrder(HashOrderComparatorA), 3), blushList)
        }
        if (force || eyeBrowsList.isEmpty()) {
            loadLocalList(beautyConfigUrl, SelectorComparatorD(byOrder(HashOrderComparatorC), 2), eyeBrowsList)
        }
        if (force || eyeShadowList.isEmpty()) {
            loadLocalList(hairConfigUrl, SelectorComparatorB(byOrder(HashOrderComparatorH), 2), eyeShadowList)
        }
        if (force || contactList.isEmpty()) {
            loadLocalList(extraItemsConfig, SelectorComparatorA(byOrder(HashOrderComparatorF), 2), contactList)
        }
        if (force || contourList.isEmpty()) {
            loadLocalList(KEY_CONFIG_VERSION, SelectorComparatorC(byOrder(HashOrderComparatorE), 4), contourList)
        }
        if (force || eyeLashesList.isEmpty()) {
            loadLocalList(filterItemsConfigUrl, SelectorComparatorC(byOrder(HashOrderComparatorG), 3), eyeLashesList)
        }
        if (force || eyeLineList.isEmpty()) {
            loadLocalList(KEY_LAST_UPDATE, SelectorComparatorF(byOrder(HashOrderComparatorB), 1), eyeLineList)
        }
        if (force || moleList.isEmpty()) {
            loadLocalList(storeItemsConfig, SelectorComparatorE(byOrder(HashOrderComparatorD), 2), moleList)
        }
    }

    companion object ResourceStore {
        val LOG_TAG = AppHelper.decodeString("", "")
        private val TAG = AppHelper.decodeString("", "")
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
        private val storeItemsConfig = AppHelper.decodeString("", "")
        private val extraItemsConfig = AppHelper.decodeString("", "")
        private val looksMarkerFile = AppHelper.decodeString("", "")
        private val trendingConfigName = AppHelper.decodeString("", "")
        private val promoConfigName = AppHelper.decodeString("", "")
        val makeupConfigName = AppHelper.decodeString("", "")
        val portraitConfigName = AppHelper.decodeString("", "")
        val lottieConfigName = AppHelper.decodeString("", "")
        val paintConfigName = AppHelper.decodeString("", "")
        val neuralConfigName = AppHelper.decodeString("", "")
        val lipsConfigName = AppHelper.decodeString("", "")
        val moleConfigName = AppHelper.decodeString("", "")
        val classifyCacheName = AppHelper.decodeString("", "")
        val filterCacheName = AppHelper.decodeString("", "")
        val blushCacheName = AppHelper.decodeString("", "")
        val contactsCacheName = AppHelper.decodeString("", "")
        val contourCacheName = AppHelper.decodeString("", "")
        val browsCacheName = AppHelper.decodeString("", "")
        val lashCacheName = AppHelper.decodeString("", "")
        val linerCacheName = AppHelper.decodeString("", "")

        // 单例（懒加载，线程安全）
        @get:JvmName("sharedInstance")
        val instance: LottieDownloadManager by lazy { LottieDownloadManager() }

        @JvmStatic
        fun getInstance(): LottieDownloadManager = instance

        @JvmStatic
        fun get(): LottieDownloadManager = instance

        /** The companion itself, for Java callers that write LottieDownloadManager.Companion. */
        @JvmField
        val Companion = ResourceStore

        /** This store, as the makeup thumbnails read it. */
        val resourceStore = ResourceStore

        /** Whether a look's resources are on the device. */
        @JvmStatic
        fun isReady(item: LookConfigItem?): Boolean = isDownloaded(item)

        val isRefreshing: AtomicBoolean = AtomicBoolean(false)
        val neuralRefreshing: AtomicBoolean = AtomicBoolean(false)
        val isDownloading: AtomicBoolean = AtomicBoolean(false)
        val classifyRunning: AtomicBoolean = AtomicBoolean(false)
        val filterRunning: AtomicBoolean = AtomicBoolean(false)
        val isMakeupBusy: AtomicBoolean = AtomicBoolean(false)
        val isModelBusy: AtomicBoolean = AtomicBoolean(false)
        val isPaintBusy: AtomicBoolean = AtomicBoolean(false)
        val isLottieBusy: AtomicBoolean = AtomicBoolean(false)
        val isMoleBusy: AtomicBoolean = AtomicBoolean(false)
        val aiLooksRefreshing: AtomicBoolean = AtomicBoolean(false)
        val isTrendingBusy: AtomicBoolean = AtomicBoolean(false)
        val isPromoBusy: AtomicBoolean = AtomicBoolean(false)
        val blushRunning = AtomicBoolean(false)
        val contactsRunning = AtomicBoolean(false)
        val contourRunning = AtomicBoolean(false)
        val browsRunning = AtomicBoolean(false)
        val lashRunning = AtomicBoolean(false)
        val linerRunning = AtomicBoolean(false)
        val isShadowBusy: AtomicBoolean = AtomicBoolean(false)
        val lipsSyncing = AtomicBoolean(false)

        // The makeup lists the makeup panels show, filled from the downloaded configs.
        @JvmField val makeupModels = ArrayList<MakeupPresetData>()
        @JvmField val makeupExtraModels = ArrayList<TabInfo>()
        @JvmField val setsCategories = makeupExtraModels
        @JvmField val lipsList = ArrayList<LipsItemData>()
        @JvmField val lipsCategories = ArrayList<TabInfo>()
        @JvmField val blushList = ArrayList<MakeupPresetData>()
        @JvmField val eyeBrowsList = ArrayList<MakeupPresetData>()
        @JvmField val eyeShadowList = ArrayList<MakeupPresetData>()
        @JvmField val contactList = ArrayList<MakeupPresetData>()
        @JvmField val contourList = ArrayList<MakeupPresetData>()
        @JvmField val eyeLashesList = ArrayList<MakeupPresetData>()
        @JvmField val eyeLineList = ArrayList<MakeupPresetData>()
        @JvmField val moleList = ArrayList<MakeupPresetData>()

        @JvmStatic
        fun getCacheFile(path: String): File {
            val context = FileShareUtils.appContext
            return context.getFileStreamPath(path)
        }

        /** The same cached file, under the names the config loaders call it by. */
        @JvmStatic
        fun getFile(path: String): File = getCacheFile(path)

        @JvmStatic
        fun resolveFile(path: String): File = getCacheFile(path)

        /**
         * 检查本地文件是否存在且大小与记录的一致
         */
        @JvmStatic
        fun hasMatchingSize(
            size: Long,
            packName: String
        ): Boolean {
            val file: File? = FileShareUtils.appContext.getFileStreamPath(packName)
            return file != null &&
                    file.exists() &&
                    size != 0L &&
                    file.length() == size
        }

        @JvmStatic
        fun isCachedFileValid(
            name: String
        ): Boolean {
            val shapeKey = SettingsStore.getLong(longPreferencesKey("Size_" + name), 0L)
            return hasMatchingSize(shapeKey, name)
        }

        @JvmStatic
        fun isDownloaded(item: LookConfigItem?): Boolean {
            val fileName = item?.name ?: return false
            val dir = File(ResourcePaths.getMakeupDir())
            val file = File(dir, fileName)
            return dir.exists() && dir.isDirectory && file.exists()
        }

        // 检查本地资源文件是否均已完整下载
        @JvmStatic
        fun isBasicReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        @JvmStatic
        fun isAdvancedReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        @JvmStatic
        fun isFullReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        suspend fun ensureNeuralModel(
            info: Ticket,
            noteInfoBean: StoreDownloadItem?
        ): Boolean {
            val checkName = info.packageName
            val fileSize = info.timestamp
            var resultValid =
                hasMatchingSize(fileSize, checkName)
            if (resultValid) {
                SettingsStore.putSize(fileSize, info.packageName)
            } else if (noteInfoBean != null) {
                // 校验文件大小
                // 模型名字 modelName.  modelSize
                val appFilesDir =
                    FileShareUtils.appContext.getFileStreamPath(info.packageName)
                if (appFilesDir != null && appFilesDir.exists()) {
                    val fileLength = appFilesDir.length()
                    if (fileLength != fileSize) {
                        val log =
                            "downloadNeural ensure download, file length error, delete file, name = ${info.packageName} ,file length = ${fileLength}"
                        Logger.log(TAG, log)
                        // 删除错误的文件
                        appFilesDir.delete()
                    }
                }
                // 模型不存在，重新下载
                DownloadManager.downloadItem(noteInfoBean)
                resultValid = hasMatchingSize(
                    fileSize,
                    checkName
                )
                if (resultValid) {
                    // 紧接着保存新模型
                    SettingsStore.putSize(fileSize, info.packageName)
                }
            }
            return resultValid
        }

        /**
         * 下载并解压模板资源
         * @param t_config_keys 模板配置的key
         * @param keyForTemplate 用于模板的key
         * @param url 下载地址
         * @return 下载并解压是否成功
         */
        suspend fun downloadTemplateZip(
            t_config_keys: String?,
            keyForTemplate: String?,
            url: String
        ): Boolean {
            val classifyDir =
                ResourcePaths.getClassifyDir(
                    FileShareUtils.appContext,
                    t_config_keys!!
                )
            // 保存下来的路径
            val templateFile = File(
                classifyDir,
                keyForTemplate!! + ".zip"
            )
            if (templateFile.exists()) {
                return true
            }
            val result = DownloadManager.download(
                url,
                templateFile.absolutePath,
                null,
                templateFile.absolutePath.endsWith(".zip"),
                DownloadSourceFactory.create()
            )
            return result
        }

        /**
         * 下载PNG资源文件
         * @param item 资源包信息
         * @param net_type 资源序号
         * @return 下载是否成功
         */
        suspend fun downloadPngAsset(
            item: StoreBean,
            net_type: Int
        ): Boolean {
            if (item.packageName.length == 0) {
                return false
            }
            if (item.packageURL == null) {
                return false
            }
            val taskId = item.packageName + net_type
            val isInvalidDl = DownloadManager.isDownloadValid(taskId)
            if (isInvalidDl != null && isInvalidDl) {
                val str = "$taskId is downloading, return"
                Logger.log(TAG, str)
                return false
            }
            val filterDir =
                ResourcePaths.getFilterPath(item.packageName)
            val url =
                item.packageURL + net_type + (if (item.isEnabled) "" else ".png")
            val targetFile = File(filterDir, taskId)
            if (FileUtils.isFileAvailable(targetFile.absolutePath, ".png")) {
                return true
            }
            val result = DownloadManager.download(
                url,
                targetFile.absolutePath,
                taskId,
                false,
                DownloadSourceFactory.create()
            )
            return result
        }

        /**
         * 下载Lottie ZIP资源文件
         * @param packageName 包名
         * @param sourcePath 资源路径
         * @param url 下载地址
         * @return 下载是否成功
         */
        suspend fun downloadZipAsset(
            packageName: String,
            sourcePath: String?,
            url: String
        ): Boolean {
            val filePath = ResourcePaths.getLottiePath(sourcePath, packageName)
            val zipFile = File(filePath)
            if (zipFile.exists()) {
                return true
            }
            val result = DownloadManager.download(
                url,
                zipFile.absolutePath,
                packageName,
                false,
                DownloadSourceFactory.create()
            )
            return result
        }

        suspend fun downloadAiLooks(item: Profile): Boolean = downloadProgressZip(item)

        suspend fun downloadMakeup(item: LookConfigItem): Boolean = downloadStickerZip(item)

        suspend fun downloadFilter(item: StoreBean, index: Int): Boolean = downloadOverlayZip(item, index)

        suspend fun downloadProgressZip(item: Profile): Boolean {
            if (item.packageURL == null) {
                return false
            }
            val targetFileName = item.packageName
            val valueMsg =
                "onBindViewHolder: progress = $targetFileName"
            val tagName = TAG
            Logger.log(tagName, valueMsg)
            val isInvalidDl =
                DownloadManager.isDownloadValid(targetFileName)
            if (isInvalidDl != null && isInvalidDl) {
                Logger.log(tagName, "$targetFileName is downloading, return")
                return false
            }
            val nendDir = ResourcePaths.getMakeupDir()
            val url = item.packageURL!!
            return downloadAndUnzip(url, File(nendDir, targetFileName + ".zip"), targetFileName, "$nendDir/")
        }

        // A zip that is already there is unpacked again (and removed when its folder is not
        // there afterwards); else it is downloaded and unpacked.
        private suspend fun downloadAndUnzip(url: String, targetFile: File, name: String, unpackedPath: String): Boolean {
            if (targetFile.exists()) {
                val parentDir = targetFile.parentFile ?: return false
                val resultOk =
                    AssetReader.unzipFile(targetFile, parentDir)
                var result: Boolean
                if (resultOk) {
                    if (!FileUtils.fileExists(unpackedPath)) {
                        FileUtils.deleteFile(targetFile.absolutePath)
                    }
                    result = true
                } else {
                    targetFile.delete()
                    result = false
                }
                return result
            }
            val result = DownloadManager.download(
                url,
                targetFile.absolutePath,
                name,
                true,
                DownloadSourceFactory.create()
            )
            return result
        }

        /**
         * 下载Overlay ZIP资源文件
         * @param item 资源包信息
         * @param net_type 资源序号
         * @return 下载并解压是否成功
         */
        suspend fun downloadOverlayZip(
            item: StoreBean,
            net_type: Int
        ): Boolean {
            if (item.packageName.length == 0) {
                return false
            }
            if (item.packageURL == null) {
                return false
            }
            val itemId = item.packageName + net_type
            val isInvalidDl =
                DownloadManager.isDownloadValid(itemId)
            if (isInvalidDl != null && isInvalidDl) {
                val str = "$itemId is downloading, return"
                Logger.log(TAG, str)
                return false
            }
            val filterDir =
                ResourcePaths.getFilterPath(item.packageName)
            val url = item.packageURL + net_type + ".zip"
            return downloadAndUnzip(url, File(filterDir, itemId + ".zip"), itemId, "$filterDir/overlay$net_type")
        }

        /**
         * 下载贴纸ZIP资源文件
         * @param item 贴纸配置项
         * @return 下载并解压是否成功
         */
        suspend fun downloadStickerZip(item: LookConfigItem): Boolean {
            if (item.url.isEmpty()) {
                return false
            }
            val targetFileName = item.name
            val isBusy =
                DownloadManager.isDownloadValid(targetFileName)
            if (isBusy != null && isBusy) {
                val str = item.name + " is downloading, return"
                Logger.log(TAG, str)
                return false
            }
            val nendDir = ResourcePaths.getMakeupDir()
            return downloadAndUnzip(item.url, File(nendDir, item.name + ".zip"), targetFileName, "$nendDir/")
        }
    }
}

/** The store's cache and download helpers, as the config loaders import them. */
typealias ResourceStore = LottieDownloadManager.ResourceStore
