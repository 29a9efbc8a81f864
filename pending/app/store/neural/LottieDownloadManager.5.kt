package app.store.neural

import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.FileShareUtils
import app.config.ConfigItem
import app.config.LocalizedConfigItem
import app.config.LookConfigItem
import app.config.ResourcePaths
import app.config.StoreBean
import app.config.StoreFilterBean
import app.config.TextConfigItem
import app.config.Ticket
import app.continuation.DispatcherHolder
import app.filter.FilterGroup
import app.lookup.AppPreferences
import app.lookup.DataRepository
import app.lookup.SelectorComparatorA
import app.lookup.SelectorComparatorB
import app.lookup.SelectorComparatorC
import app.lookup.SelectorComparatorD
import app.lookup.SelectorComparatorE
import app.lookup.SelectorComparatorF
import app.media.Logger
import app.network.NetworkUtils
import app.photo.util.PhotoUtils
import app.portrait.listeners.CoroutineUtils
import app.lookup.SettingsStore
import app.support.AppHelper
import app.tabs.LipsItemData
import app.makeup.MakeupPresetData
import app.util.AppUtils
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class LottieDownloadManager(val version : Int, private val bannerItems: c8.e_2<List<StoreFilterBean>>, private val filtersFlow: c8.e_2<List<FilterGroup>>, private val ticketsFlow: c8.e_2<List<Ticket>>, articleEntries: c8.e_2<List<MakeupPresetData>>,
                            frameItems : c8.e_2<List<LipsItemData>>,
                            textItems : c8.e_2<List<TextConfigItem>> , cookieEntries: c8.e_2<List<ConfigItem>>,
                            filterFlow :c8.e_2<List<LocalizedConfigItem>> ){
    companion object ResourceStore {
        private val TAG = AppHelper.decodeString("", "")
        private val CONFIG_FILE_NAME = AppHelper.decodeString("", "")
        private val storeFileName = AppHelper.decodeString("", "")
        private val SHARED_PREFS_NAME = AppHelper.decodeString("", "")
        private val looksMarkerFile = AppHelper.decodeString("", "")
        private val cacheFileName = AppHelper.decodeString("", "")
        private val extraFileName = AppHelper.decodeString("", "")
        private val authKey = AppHelper.decodeString("", "")
        private val beautyConfigUrl = AppHelper.decodeString("", "")
        private val storeItemsConfig = AppHelper.decodeString("", "")
        private val KEY_LAST_UPDATE = AppHelper.decodeString("", "")
        private val KEY_CONFIG_VERSION = AppHelper.decodeString("", "")
        private val extraItemsConfig = AppHelper.decodeString("", "")
        private val hairConfigUrl = AppHelper.decodeString("", "")
        private val filterItemsConfigUrl = AppHelper.decodeString("", "")
        private val initialized = AtomicBoolean(false)
        private val aiLooksRefreshing = AtomicBoolean()
        private val lashRunning = AtomicBoolean()
        private val pendingDownloads = ArrayList<StoreFilterBean>()
        private val beautyItems = ArrayList<StoreFilterBean>()
        private val storeItems = ArrayList<StoreFilterBean>()
        private val hairItems = ArrayList<StoreFilterBean>()
        private val extraStoreItems = ArrayList<StoreFilterBean>()
        private val otherStoreItems = ArrayList<StoreFilterBean>()
        private val failedDownloads = ArrayList<StoreFilterBean>()
        private val effectsCache = ArrayList<StoreFilterBean>()
        private val effectsCacheExtra = ArrayList<StoreFilterBean>()
        private val filterItems = ArrayList<StoreFilterBean>()
        private val filtersCacheExtra = ArrayList<StoreFilterBean>()
        private val filtersCache = ArrayList<StoreFilterBean>()

    }
    private val articleEntries = articleEntries
    private val frameItems = frameItems
    private val cookieEntries = cookieEntries
    private val filterFlow = filterFlow
    private val textItems = textItems


    suspend fun downloadNeuralModels(list : List<Ticket>) : Boolean{
        val context = FileShareUtils.appContext
        val success = NetworkUtils.isNetworkAvailable(context)
        if (!success){
            Analytics.logEventWithAction(context,PageType.NEURAL_DOWNLOAD,"\u4e0b\u8f7d\u5931\u8d25-\u65e0\u7f51\u7edc",true)
           return false
        }
        if (list.isEmpty()){
            Logger.log(TAG,"downloadNeuralModels, downloadItems is Empty!")
            return false
        }
        if (isFullReady()){
            Logger.log(TAG,"downloadNeuralModels, is Already downloaded!")
            return true
        }
        if (initialized.get()) {
            Logger.log(TAG,"downloadNeuralModels, is Already downloading!")
            return true
        }
        initialized.set(true)
        Analytics.logEventWithAction(context, PageType.NEURAL_DOWNLOAD, "", true)
        val neuralDownloadSuccess = Ref.BooleanRef()
        neuralDownloadSuccess.element = true
        CoroutineUtils.withContextUndispatched(DispatcherHolder.getDispatcher(),DownloadAllTask(list,neuralDownloadSuccess,this))
        val success2 = neuralDownloadSuccess.element
        Logger.log("FbAnalyticsUtils","neural_download over $success2")
        return success2
    }

    suspend fun refreshAiLooksConfig(): Boolean {
        // Without the marker file the stored looks setting starts over at 0
        if(!getCacheFile(looksMarkerFile).exists()){
            SettingsStore.put(0, AppPreferences, AppPreferences.looksConfigKey)
        }
        if (aiLooksRefreshing.get()) return false
        aiLooksRefreshing.set(true)
        val result = getCacheFile("ai_looks.json").absolutePath.let { ConfigDownloader.downloadFile(ResourcePaths.looksPath, it) }
        aiLooksRefreshing.set(false)
        return result
    }

    fun refreshLocalLists(force: Boolean) {
        if (force || effectsCache.isEmpty()) {
            val unPrintedPhotosWasPresent = DataRepository.getInstance().loadEffectList()
            effectsCache.clear()
            effectsCache.addAll(unPrintedPhotosWasPresent.second)
            effectsCacheExtra.clear()
            effectsCacheExtra.addAll(unPrintedPhotosWasPresent.third)
        }
        if (force || filtersCache.isEmpty()) {
            val loadFilterList = DataRepository.getInstance().loadFilterList()
            filtersCache.clear()
            filtersCacheExtra.clear()
            filtersCacheExtra.addAll(loadFilterList.third)
            filtersCache.addAll(loadFilterList.second)
        }
        if (force || pendingDownloads.isEmpty()) {
            try {
                val readFileAsString = PhotoUtils.readFileAsString(getCacheFile(authKey), AppHelper.decodeString("", ""))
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
                    list.sortWith(SelectorComparatorB(HashOrderComparatorA, 3))
                    pendingDownloads.clear()
                    pendingDownloads.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (force || beautyItems.isEmpty()) {
            try {
                val readFileAsString2 = PhotoUtils.readFileAsString(
                    getCacheFile(beautyConfigUrl),
                    AppHelper.decodeString("", "")
                )
                if (readFileAsString2 != null) {
                    val jSONArray2 = JSONObject(readFileAsString2).getJSONArray(AppHelper.decodeString("", ""))
                    val length2 = jSONArray2.length()
                    val list2 = ArrayList<StoreBean>()
                    for (index2 in 0 until length2) {
                        val jSONObject2 = jSONArray2.optJSONObject(index2)
                        if (jSONObject2 != null) {
                            val createBannerItem2 = LookConfigItem(jSONObject2)
                            if (version >= createBannerItem2.startVersion && FileShareUtils.isCountryAllowed(
                                    createBannerItem2.enableCountry,
                                    createBannerItem2.disableCountry
                                )
                            ) {
                                list2.add(createBannerItem2)
                            }
                        }
                    }
                    list2.sortWith(SelectorComparatorD(HashOrderComparatorC, 2))
                    beautyItems.clear()
                    beautyItems.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list2))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (force || hairItems.isEmpty()) {
            try {
                val readFileAsString3 = PhotoUtils.readFileAsString(
                    getCacheFile(hairConfigUrl),
                    AppHelper.decodeString("", "")
                )
                if (readFileAsString3 != null) {
                    val jSONArray3 = JSONObject(readFileAsString3).getJSONArray(AppHelper.decodeString("", ""))
                    val length3 = jSONArray3.length()
                    val list3 = ArrayList<StoreBean>()
                    for (index3 in 0 until length3) {
                        val jSONObject3 = jSONArray3.optJSONObject(index3)
                        if (jSONObject3 != null) {
                            val createBannerItem3 = LookConfigItem(jSONObject3)
                            if (version >= createBannerItem3.startVersion && FileShareUtils.isCountryAllowed(
                                    createBannerItem3.enableCountry,
                                    createBannerItem3.disableCountry
                                )
                            ) {
                                list3.add(createBannerItem3)
                            }
                        }
                    }
                    list3.sortWith(SelectorComparatorB(HashOrderComparatorH, 2))
                    hairItems.clear()
                    hairItems.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list3))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (force || extraStoreItems.isEmpty()) {
            try {
                val readFileAsString4 = PhotoUtils.readFileAsString(
                    getCacheFile(extraItemsConfig),
                    AppHelper.decodeString("", "")
                )
                if (readFileAsString4 != null) {
                    val jSONArray4 = JSONObject(readFileAsString4).getJSONArray(AppHelper.decodeString("", ""))
                    val length4 = jSONArray4.length()
                    val list4 = ArrayList<StoreBean>()
                    for (index4 in 0 until length4) {
                        val jSONObject4 = jSONArray4.optJSONObject(index4)
                        if (jSONObject4 != null) {
                            val createBannerItem4 = LookConfigItem(jSONObject4)
                            if (version >= createBannerItem4.startVersion && FileShareUtils.isCountryAllowed(
                                    createBannerItem4.enableCountry,
                                    createBannerItem4.disableCountry
                                )
                            ) {
                                list4.add(createBannerItem4)
                            }
                        }
                    }
                    list4.sortWith(SelectorComparatorA(HashOrderComparatorF, 2))
                    extraStoreItems.clear()
                    extraStoreItems.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list4))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (force || otherStoreItems.isEmpty()) {
            try {
                val readFileAsString5 = PhotoUtils.readFileAsString(
                    getCacheFile(KEY_CONFIG_VERSION),
                    AppHelper.decodeString("", "")
                )
                if (readFileAsString5 != null) {
                    val jSONArray5 = JSONObject(readFileAsString5).getJSONArray(AppHelper.decodeString("", ""))
                    val length5 = jSONArray5.length()
                    val list5 = ArrayList<StoreBean>()
                    for (index5 in 0 until length5) {
                        val jSONObject5 = jSONArray5.optJSONObject(index5)
                        if (jSONObject5 != null) {
                            val createBannerItem5 = LookConfigItem(jSONObject5)
                            if (version >= createBannerItem5.startVersion && FileShareUtils.isCountryAllowed(
                                    createBannerItem5.enableCountry,
                                    createBannerItem5.disableCountry
                                )
                            ) {
                                list5.add(createBannerItem5)
                            }
                        }
                    }
                    list5.sortWith(SelectorComparatorC(HashOrderComparatorE, 4))
                    otherStoreItems.clear()
                    otherStoreItems.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list5))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (force || filterItems.isEmpty()) {
            try {
                val readFileAsString6 = PhotoUtils.readFileAsString(
                    getCacheFile(filterItemsConfigUrl),
                    AppHelper.decodeString("", "")
                )
                if (readFileAsString6 != null) {
                    val jSONArray6 = JSONObject(readFileAsString6).getJSONArray(AppHelper.decodeString("", ""))
                    val length6 = jSONArray6.length()
                    val list6 = ArrayList<StoreBean>()
                    for (index6 in 0 until length6) {
                        val jSONObject6 = jSONArray6.optJSONObject(index6)
                        if (jSONObject6 != null) {
                            val createBannerItem6 = LookConfigItem(jSONObject6)
                            if (version >= createBannerItem6.startVersion && FileShareUtils.isCountryAllowed(
                                    createBannerItem6.enableCountry,
                                    createBannerItem6.disableCountry
                                )
                            ) {
                                list6.add(createBannerItem6)
                            }
                        }
                    }
                    list6.sortWith(SelectorComparatorC(HashOrderComparatorG, 3))
                    filterItems.clear()
                    filterItems.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list6))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (force || failedDownloads.isEmpty()) {
            try {
                val readFileAsString7 = PhotoUtils.readFileAsString(
                    getCacheFile(KEY_LAST_UPDATE),
                    AppHelper.decodeString("", "")
                )
                if (readFileAsString7 != null) {
                    val jSONArray7 = JSONObject(readFileAsString7).getJSONArray(AppHelper.decodeString("", ""))
                    val length7 = jSONArray7.length()
                    val list7 = ArrayList<StoreBean>()
                    for (index7 in 0 until length7) {
                        val jSONObject7 = jSONArray7.optJSONObject(index7)
                        if (jSONObject7 != null) {
                            val createBannerItem7 = LookConfigItem(jSONObject7)
                            if (version >= createBannerItem7.startVersion && FileShareUtils.isCountryAllowed(
                                    createBannerItem7.enableCountry,
                                    createBannerItem7.disableCountry
                                )
                            ) {
                                list7.add(createBannerItem7)
                            }
                        }
                    }
                    list7.sortWith(SelectorComparatorF(HashOrderComparatorB, 1))
                    failedDownloads.clear()
                    failedDownloads.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list7))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (force || storeItems.isEmpty()) {
            try {
                val readFileAsString8 = PhotoUtils.readFileAsString(
                    getCacheFile(storeItemsConfig),
                    AppHelper.decodeString("", "")
                )
                if (readFileAsString8 != null) {
                    val jSONArray8 = JSONObject(readFileAsString8).getJSONArray(AppHelper.decodeString("", ""))
                    val length8 = jSONArray8.length()
                    val list8 = ArrayList<StoreBean>()
                    for (index8 in 0 until length8) {
                        val jSONObject8 = jSONArray8.optJSONObject(index8)
                        if (jSONObject8 != null) {
                            val createBannerItem8 = LookConfigItem(jSONObject8)
                            if (version >= createBannerItem8.startVersion && FileShareUtils.isCountryAllowed(
                                    createBannerItem8.enableCountry,
                                    createBannerItem8.disableCountry
                                )
                            ) {
                                list8.add(createBannerItem8)
                            }
                        }
                    }
                    list8.sortWith(SelectorComparatorE(HashOrderComparatorD, 2))
                    storeItems.clear()
                    storeItems.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list8))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
