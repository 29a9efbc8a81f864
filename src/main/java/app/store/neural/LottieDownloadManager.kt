/*
 * Keeps the store's downloaded catalogue in step with a remote update config and fetches the
 * assets its entries point to. refreshUpdateConfig reuses a cached copy of that config for eight
 * hours after its last successful download and passes it to resolveUpdateConfig. That method
 * compares each section's remote version with the one in SettingsStore and calls the section's
 * refresh routine, which downloads one JSON file behind its own AtomicBoolean busy flag. The list
 * flows emit what the local loaders read, then a reloaded list after a successful refresh.
 * refreshLocalLists fills the companion's shared ArrayLists, and companion helpers check the
 * device before downloading single assets.
 */
package app.store.neural

import app.analytics.Analytics
import app.analytics.PageType
import app.beauty.render.RenderParams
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
import app.lookup.DataRepository
import app.lookup.FilterListLoadContinuation
import app.lookup.HomePromoListLoadContinuation
import app.lookup.HomeTrendingListLoader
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

    /**
     * The app's version code, read once per instance. resolveUpdateConfig accepts a remote section
     * version only if it is no higher than this, and refreshLocalLists drops look entries whose
     * startVersion exceeds it.
     */
    val version: Int = AppHelper.getVersionCode(FileShareUtils.appContext)

    /** Whether the makeup page lets the store's downloads run (MakeUpView turns it off). */
    var isEnabled: Boolean = true

    // Each list first emits the stored data and, if the stored data is valid and an update
    // was applied, reloads and emits the refreshed data.
    val bannerItems: Flow<List<StoreBean>> = flow {
        // The loader returns a pair: second is the list to show, and first decides whether a
        // remote refresh is tried at all.
        val local = withContext(Dispatchers.IO) { ClassifyListLoadContinuation(dataRepository()).invoke() }
        // Emitting the stored list before any network work lets the collector show something at
        // once. The refreshed list, if any, follows as a second emission.
        emit(local.second)
        // When the loader's first value is false, the flow ends after one emission and the
        // classify config is not downloaded.
        if (!local.first) {
            return@flow
        }
        // refreshClassifyConfig returns false both when its download fails and when another
        // classify refresh holds classifyRunning. In either case the stored list stays the last
        // one emitted.
        if (!refreshClassifyConfig()) {
            return@flow
        }
        // A new loader instance re-reads the repository after the download, so this second
        // emission reflects the file just written.
        val remote = withContext(Dispatchers.IO) { ClassifyListLoadContinuation(dataRepository()).invoke() }
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    /**
     * Same two-step pattern as bannerItems, for the filter list: stored list first, then a reload
     * only after refreshFilterConfig reports a successful download.
     */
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

    /**
     * Unlike the other flows, this one downloads models rather than a config, and it does so
     * before emitting. The collector therefore gets the ticket list only after
     * downloadNeuralModels has returned.
     */
    val ticketItems: Flow<List<Ticket>> = flow {
        val result = dataRepository().loadNeuralModelList()
        if (result.first) {
            // Models of type 4 and 5 are left out of the update
            val models = result.second.filter { !listOf(4, 5).contains(it.type) }
            // downloadNeuralModels returns at once without network, with an empty list, when
            // isFullReady already holds, or while isDownloading is set. Its result is not used
            // here.
            downloadNeuralModels(models)
        }
        // The emitted list is the full loaded one, still containing the types left out of the
        // download.
        emit(result.second)
    }.flowOn(Dispatchers.IO).conflate()

    /**
     * Besides emitting, this flow replaces makeupModels and makeupExtraModels in the companion.
     * Collecting it, as resolveUpdateConfig does, therefore updates the lists the makeup panels
     * hold references to.
     */
    val articleEntries: Flow<List<MakeupPresetData>> = flow {
        val local = dataRepository().loadEffectList()
        // Clearing and refilling the same ArrayList keeps every reference to it valid. Both lists
        // come from one load result, so presets and their tabs stay matched.
        makeupModels.clear()
        makeupModels.addAll(local.second)
        makeupExtraModels.clear()
        makeupExtraModels.addAll(local.third)
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        // Only on a successful sets download is the effect list loaded again and the shared lists
        // replaced a second time.
        if (refreshMakeupConfig()) {
            val remote = dataRepository().loadEffectList()
            makeupModels.clear()
            makeupModels.addAll(remote.second)
            makeupExtraModels.clear()
            makeupExtraModels.addAll(remote.third)
            emit(remote.second)
        }
    }.flowOn(Dispatchers.IO).conflate()

    /**
     * Fills lipsList and lipsCategories from the repository's filter list, the same way
     * articleEntries fills the makeup lists.
     */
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
        // The refresh goes through refreshMakeupConfig and its isMakeupBusy flag, the same ones
        // articleEntries uses. When both flows run at once, the one that finds the flag set gets
        // false and emits only its stored list.
        if (refreshMakeupConfig()) {
            val remote = dataRepository().loadFilterList()
            lipsList.clear()
            lipsList.addAll(remote.second)
            lipsCategories.clear()
            lipsCategories.addAll(remote.third)
            emit(remote.second)
        }
    }.flowOn(Dispatchers.IO).conflate()

    /**
     * AI looks list: stored first, then reloaded after refreshAiLooksConfig succeeds. The property
     * has no declared type, so its element type is whatever AiLooksLoadContinuation returns.
     */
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

    /**
     * Paint list, following the same stored-then-refreshed pattern with refreshPaintConfig.
     */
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

    /** The portrait styles, as the list screen reads them. */
    val portraitList: Flow<List<PortraitGroupBean>> get() = cloudFileItems

    /**
     * portraitList above reads this through a getter, so its earlier position does not affect
     * initialisation order. The casts below are unchecked: a list of another element type would
     * fail only when a collector reads its elements.
     */
    @Suppress("UNCHECKED_CAST")
    val cloudFileItems: Flow<List<PortraitGroupBean>> = flow {
        var result = withContext(Dispatchers.IO) { PortraitListLoader(dataRepository()).loadPortraitList() }
        emit(result.second as List<PortraitGroupBean>)
        // The && short-circuits, so refreshPortraitConfig runs only when the loader's first value
        // is true, matching the early returns in the other flows.
        if (result.first && refreshPortraitConfig()) {
            result = withContext(Dispatchers.IO) { PortraitListLoader(dataRepository()).loadPortraitList() }
            emit(result.second as List<PortraitGroupBean>)
        }
    }.flowOn(Dispatchers.IO).conflate()

    /**
     * Home trending entries, stored first and reloaded after refreshTrendingConfig succeeds.
     */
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

    /**
     * tipsFlow is a getter returning the cookieEntries flow object. Since flow {} blocks are cold,
     * each collector of either name runs the loader and the possible refresh separately.
     */
    @Suppress("UNCHECKED_CAST")
    /** The tips list (the cross-promotion entries) is the config list. */
    val tipsFlow: Flow<List<ConfigItem>> get() = cookieEntries

    /**
     * Lottie list, cast to List<ConfigItem> without a check. The stored list comes first, then a
     * reload after refreshLottieConfig succeeds.
     */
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

    /**
     * Home promo list. Its refresh goes through refreshPromoConfig, which preparePromo also calls,
     * so the two share isPromoBusy.
     */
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
    private fun dataRepository(): DataRepository =
        DataRepository.instance ?: synchronized(DataRepository::class.java) {
            // The second null check runs under the class lock, so two callers that both saw null
            // before locking still create only one repository. resolveUpdateConfig repeats the
            // same pattern inline.
            DataRepository.instance ?: DataRepository().also { DataRepository.instance = it }
        }

    /**
     * Collector handed to ticketItems in resolveUpdateConfig. Each emitted ticket list goes on to
     * downloadNeuralModels, which after its early checks returns true at once when isFullReady
     * already holds. This one filters on subType, while ticketItems filters on type.
     */
    inner class ModelFilter : FlowCollector<List<Ticket>> {
        override suspend fun emit(value: List<Ticket>) {
            // Tickets with subType 4 or 5 are dropped before the list reaches downloadNeuralModels.
            val list = value.filter { it.subType !in listOf(4, 5) }
            downloadNeuralModels(list)
        }
    }

    /**
     * Returns false when another update-config refresh is running, true when the cached config is
     * recent enough, and otherwise the download's result.
     */
    suspend fun refreshUpdateConfig(): Boolean {
        // IS_REFRESHING is cleared on both return paths below. resolveUpdateConfig catches its own
        // exceptions, so it does not leave the flag set.
        if (IS_REFRESHING.get()) return false
        IS_REFRESHING.set(true)

        val configFile =
            ResourceStore.getCacheFile(CONFIG_FILE_NAME)


        // A cached config younger than eight hours is used without downloading again
        if (configFile.exists() && (System.currentTimeMillis() -
                    SettingsStore.getLongOf(Keys.lastUpdateConfigTime) < 8 * 60 * 60 * 1000)) {
            resolveUpdateConfig()
            IS_REFRESHING.set(false)
            return true

        } else Logger.log(LOG_TAG, "fetch U Cfg")
        val targetFile =
            ResourceStore.getCacheFile("update_config.json")
        // downloadFile reports success as a Boolean, which becomes this method's result.
        val success = DownloadManager.downloadFile(ResourcePaths.updateConfigPath, targetFile.absolutePath)

        if (success) {
            // The time is stored only after a successful download, so a failed attempt is retried
            // on the next call instead of waiting eight hours.
            SettingsStore.put(Keys.lastUpdateConfigTime, System.currentTimeMillis())
            // Resolution runs only with a freshly downloaded file. After a failure, no section is
            // checked during this call.
            resolveUpdateConfig()

        }

        Logger.log(LOG_TAG, "finish U Cfg: $success")
        IS_REFRESHING.set(false)
        return success
    }

    /**
     * Loads the remote update configuration and refreshes every section whose local version is
     * unset, or older than the remote one while the remote one does not exceed [version].
     * Afterwards the cached lists are reloaded.
     */
    suspend fun resolveUpdateConfig() {
        try {
            // loadConfigJson below is called on the DataRepository class, while the refresh
            // routines and flows use the shared instance, so that instance is created here first
            // if it does not exist yet.
            if (DataRepository.instance == null) {
                synchronized(DataRepository::class.java) {
                    if (DataRepository.instance == null) {
                        DataRepository.instance = DataRepository()
                    }
                }
            }
            // A null result skips every section check and flow collection below, but
            // refreshLocalLists still runs from the files already on the device.
            val jsonObject = DataRepository.loadConfigJson()
            if (jsonObject != null) {
                // settingKey18 holds the classify section's local version. refreshClassifyConfig
                // sets it to 0 when the classify cache file is missing, which forces this section
                // to refresh next time.
                var preferenceKey = Keys.settingKey18
                var localVersion18 = SettingsStore.getIntOf(preferenceKey)
                // && binds tighter than ||, so the test reads: local version unset, or remote
                // version both no higher than the app version and higher than local. With local 3,
                // app version 7 and remote 5, it refreshes; with remote 9, it waits for an app
                // update. A missing JSON key gives optInt's 0, which never exceeds a set local
                // version.
                val cond18 =
                    (localVersion18 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion18)

                // Both branches call the same routine, and its Boolean result is ignored. Nothing
                // in this method writes the remote version back to the key.
                if (localVersion18 == 0) {
                    refreshClassifyConfig()
                } else if (cond18) {
                    refreshClassifyConfig()
                }
                // Each section below repeats the same test with its own key and routine, one after
                // another, so a slow download delays every later section. settingKey19 pairs with
                // the filter config.
                var preferenceKey2 = Keys.settingKey19
                val localVersion19 = SettingsStore.getIntOf(preferenceKey2)
                val cond19 =
                    (localVersion19 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion19)

                if (localVersion19 == 0) {
                    refreshFilterConfig()
                } else if (cond19) {
                    refreshFilterConfig()
                }
                // settingKey20 pairs with the neural list config. Refreshing it downloads the
                // model list only, not the models themselves.
                var preferenceKey3 = Keys.settingKey20
                val localVersion20 = SettingsStore.getIntOf(preferenceKey3)
                val cond20 =
                    (localVersion20 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion20)

                if (localVersion20 == 0) {
                    refreshNeuralConfig()
                } else if (cond20) {
                    refreshNeuralConfig()
                }
                // settingKey36 pairs with the home promo config, whose busy flag preparePromo
                // shares.
                var preferenceKey4 = Keys.settingKey36
                val localVersion36 = SettingsStore.getIntOf(preferenceKey4)
                val cond36 =
                    (localVersion36 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion36)

                if (localVersion36 == 0) {
                    refreshPromoConfig()
                } else if (cond36) {
                    refreshPromoConfig()
                }
                // settingKey26 pairs with the home trending config, which prepareTrending also
                // fetches.
                var preferenceKey5 = Keys.settingKey26
                val localVersion26 = SettingsStore.getIntOf(preferenceKey5)
                val cond26 =
                    (localVersion26 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion26)

                if (localVersion26 == 0) {
                    refreshTrendingConfig()
                } else if (cond26) {
                    refreshTrendingConfig()
                }
                var preferenceKey6 = Keys.settingKey24
                val localVersion24 = SettingsStore.getIntOf(preferenceKey6)
                val cond24 =
                    (localVersion24 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion24)

                if (localVersion24 == 0) {
                    refreshPaintConfig()
                } else if (cond24) {
                    refreshPaintConfig()
                }
                var preferenceKey7 = Keys.settingKey23
                val localVersion23 = SettingsStore.getIntOf(preferenceKey7)
                val cond23 =
                    (localVersion23 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion23)

                if (localVersion23 == 0) {
                    refreshAiLooksConfig()
                } else if (cond23) {
                    refreshAiLooksConfig()
                }
                // settingKey22 pairs with the portrait config. The portrait flow collected further
                // down may request it again.
                var preferenceKey8 = Keys.settingKey22
                val localVersion22 = SettingsStore.getIntOf(preferenceKey8)
                val cond22 =
                    (localVersion22 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion22)

                if (localVersion22 == 0) {
                    refreshPortraitConfig()
                } else if (cond22) {
                    refreshPortraitConfig()
                }
                // settingKey21 pairs with the sets config, which both articleEntries and
                // frameItems refresh.
                var preferenceKey9 = Keys.settingKey21
                val localVersion21 = SettingsStore.getIntOf(preferenceKey9)
                val cond21 =
                    (localVersion21 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion21)

                if (localVersion21 == 0) {
                    refreshMakeupConfig()
                } else if (cond21) {
                    refreshMakeupConfig()
                }
                var preferenceKey10 = Keys.settingKey25
                val localVersion25 = SettingsStore.getIntOf(preferenceKey10)
                val cond25 =
                    (localVersion25 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion25)

                if (localVersion25 == 0) {
                    refreshLottieConfig()
                } else if (cond25) {
                    refreshLottieConfig()
                }
                // Keys 27 to 34 pair with the blush, brows, contacts, contour, lash, liner, shadow
                // and mole configs, checked in that order.
                var preferenceKey11 = Keys.settingKey27
                val localVersion27 = SettingsStore.getIntOf(preferenceKey11)
                val cond27 =
                    (localVersion27 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion27)

                if (localVersion27 == 0) {
                    refreshBlushConfig()
                } else if (cond27) {
                    refreshBlushConfig()
                }
                var preferenceKey12 = Keys.settingKey28
                val localVersion28 = SettingsStore.getIntOf(preferenceKey12)
                val cond28 =
                    (localVersion28 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion28)

                if (localVersion28 == 0) {
                    refreshBrowsConfig()
                } else if (cond28) {
                    refreshBrowsConfig()
                }
                var preferenceKey13 = Keys.settingKey29
                val localVersion29 = SettingsStore.getIntOf(preferenceKey13)
                val cond29 =
                    (localVersion29 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion29)

                if (localVersion29 == 0) {
                    refreshContactsConfig()
                } else if (cond29) {
                    refreshContactsConfig()
                }
                var preferenceKey14 = Keys.settingKey30
                val localVersion30 = SettingsStore.getIntOf(preferenceKey14)
                val cond30 =
                    (localVersion30 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion30)

                if (localVersion30 == 0) {
                    refreshContourConfig()
                } else if (cond30) {
                    refreshContourConfig()
                }
                var preferenceKey15 = Keys.settingKey31
                val localVersion31 = SettingsStore.getIntOf(preferenceKey15)
                val cond31 =
                    (localVersion31 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion31)

                if (localVersion31 == 0) {
                    refreshLashConfig()
                } else if (cond31) {
                    refreshLashConfig()
                }
                var preferenceKey16 = Keys.settingKey32
                val localVersion32 = SettingsStore.getIntOf(preferenceKey16)
                val cond32 =
                    (localVersion32 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion32)

                if (localVersion32 == 0) {
                    refreshLinerConfig()
                } else if (cond32) {
                    refreshLinerConfig()
                }
                var preferenceKey17 = Keys.settingKey33
                val localVersion33 = SettingsStore.getIntOf(preferenceKey17)
                val cond33 =
                    (localVersion33 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion33)

                if (localVersion33 == 0) {
                    refreshShadowConfig()
                } else if (cond33) {
                    refreshShadowConfig()
                }
                var localObj = Keys.settingKey34
                val localVersion34 = SettingsStore.getIntOf(localObj)
                val cond34 =
                    (localVersion34 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion34)

                if (localVersion34 == 0) {
                    refreshMoleConfig()
                } else if (cond34) {
                    refreshMoleConfig()
                }
                // settingKey35 pairs with the lips config, the last section checked.
                var localObj2 = Keys.settingKey35
                val localVersion35 = SettingsStore.getIntOf(localObj2)
                val condObj35 =
                    (localVersion35 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion35)

                if (localVersion35 == 0) {
                    refreshLipsConfig()
                } else if (condObj35) {
                    refreshLipsConfig()
                }
                val objFlow = this.cloudFileItems
                // collect() with no collector runs each flow to the end and drops its emissions.
                // Each flow runs its loader again and, when the loader's first value is true, its
                // refresh step as well.
                objFlow.collect()
                val ticketFlow = this.ticketItems
                // Collecting with ModelFilter starts the neural model downloads for the freshly
                // loaded ticket list.
                ticketFlow.collect(ModelFilter())
                this.bannerItems.collect()
                // These two are collected for their side effect of refilling makeupModels,
                // makeupExtraModels, lipsList and lipsCategories.
                this.articleEntries.collect()
                this.frameItems.collect()
            }
            // Forced reload of every shared list, reached whether or not the config JSON loaded.
            this.refreshLocalLists(true)
        } catch (e: Exception) {
            // Any exception ends the remaining sections and collections. It is printed and passed
            // to FileShareUtils.recordError rather than thrown to the caller.
            e.printStackTrace()
            FileShareUtils.recordError(e)
        }
    }

    // Refresh routines for the cached look configs (blush, brows, classify, contacts, contour,
    // filter, lash and liner). Each one resets its stored value when its local file is missing,
    // skips the work while a refresh of the same config is already running, and otherwise
    // downloads the JSON config into the cache folder and reports the result.
    suspend fun refreshBlushConfig(): Boolean {
        // Resetting settingKey27 to 0 when blushCacheName is absent makes the next
        // resolveUpdateConfig refresh this section regardless of remote versions.
        if (!getCacheFile(blushCacheName).exists()) {
            SettingsStore.put(Keys.settingKey27, 0)
        }
        // A false result here means busy, not failed; callers cannot tell the two apart.
        if (blushRunning.get()) {
            return false
        }
        blushRunning.set(true)
        // The download result is returned unchanged, and blushRunning is cleared before returning
        // so the next call can run.
        val result = DownloadManager.downloadFile(
            ResourcePaths.blushPath,
            getCacheFile("blush.json").absolutePath
        )
        blushRunning.set(false)
        return result
    }

    suspend fun refreshBrowsConfig(): Boolean {
        // Same pattern for brows: a missing browsCacheName resets settingKey28, and browsRunning
        // guards the download.
        if (!getCacheFile(browsCacheName).exists()) {
            SettingsStore.put(Keys.settingKey28, 0)
        }
        if (browsRunning.get()) {
            return false
        }
        browsRunning.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.eyeBrowsPath,
            getCacheFile("brows.json").absolutePath
        )
        browsRunning.set(false)
        return result
    }

    suspend fun refreshClassifyConfig(): Boolean {
        // bannerItems and resolveUpdateConfig both call this routine. classifyRunning keeps them
        // from downloading classify140.json at the same time.
        if (!getCacheFile(classifyCacheName).exists()) {
            SettingsStore.put(Keys.settingKey18, 0)
        }
        if (classifyRunning.get()) {
            return false
        }
        classifyRunning.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.classifyPath,
            getCacheFile("classify140.json").absolutePath
        )
        classifyRunning.set(false)
        return result
    }

    suspend fun refreshContactsConfig(): Boolean {
        // Contacts: guarded by contactsRunning. Resetting settingKey29 re-enables the
        // unconditional refresh in resolveUpdateConfig.
        if (!getCacheFile(contactsCacheName).exists()) {
            SettingsStore.put(Keys.settingKey29, 0)
        }
        if (contactsRunning.get()) {
            return false
        }
        contactsRunning.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.contactsPath,
            getCacheFile("contacts.json").absolutePath
        )
        contactsRunning.set(false)
        return result
    }

    suspend fun refreshContourConfig(): Boolean {
        if (!getCacheFile(contourCacheName).exists()) {
            SettingsStore.put(Keys.settingKey30, 0)
        }
        if (contourRunning.get()) {
            return false
        }
        contourRunning.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.contourPath,
            getCacheFile("contour.json").absolutePath
        )
        contourRunning.set(false)
        return result
    }

    suspend fun refreshFilterConfig(): Boolean {
        // filtersFlow and resolveUpdateConfig both reach this routine. filterRunning makes the
        // later caller return false instead of writing filter.json a second time at once.
        if (!getCacheFile(filterCacheName).exists()) {
            SettingsStore.put(Keys.settingKey19, 0)
        }
        if (filterRunning.get()) {
            return false
        }
        filterRunning.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.filterPath,
            getCacheFile("filter.json").absolutePath
        )
        filterRunning.set(false)
        return result
    }

    suspend fun refreshLashConfig(): Boolean {
        // The lash routine uses eyeLashRunning, created with AtomicBoolean's default value, which
        // is false like the other flags.
        if (!getCacheFile(lashCacheName).exists()) {
            SettingsStore.put(Keys.settingKey31, 0)
        }
        if (eyeLashRunning.get()) {
            return false
        }
        eyeLashRunning.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.eyeLashPath,
            getCacheFile("lash.json").absolutePath
        )
        eyeLashRunning.set(false)
        return result
    }

    suspend fun refreshLinerConfig(): Boolean {
        if (!getCacheFile(linerCacheName).exists()) {
            SettingsStore.put(Keys.settingKey32, 0)
        }
        if (linerRunning.get()) {
            return false
        }
        linerRunning.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.eyeLinerPath,
            getCacheFile("liner.json").absolutePath
        )
        linerRunning.set(false)
        return result
    }

    /**
     * also runs after downloadFile returns and hands back its Boolean unchanged, so this shorter
     * form behaves like the routines above.
     */
    suspend fun refreshMakeupConfig(): Boolean {
        getCacheFile(makeupConfigName).let { if (!it.exists()) SettingsStore.put(Keys.settingKey21, 0) }
        // isMakeupBusy is shared by articleEntries, frameItems and resolveUpdateConfig, all of
        // which download sets.json through here.
        if (isMakeupBusy.get()) return false
        isMakeupBusy.set(true)
        return DownloadManager.downloadFile(
            ResourcePaths.makeupPath,
            getCacheFile("sets.json").absolutePath
        ).also {
            isMakeupBusy.set(false)
        }
    }

    suspend fun refreshPortraitConfig(): Boolean {
        getCacheFile(portraitConfigName).let { if (!it.exists()) SettingsStore.put(Keys.settingKey22, 0) }
        // isModelBusy guards the portrait config, not the neural models.
        if (isModelBusy.get()) return false
        isModelBusy.set(true)
        return DownloadManager.downloadFile(
            ResourcePaths.portraitPath,
            getCacheFile("portrait.json").absolutePath
        ).also {
            isModelBusy.set(false)
        }
    }

    suspend fun refreshLottieConfig(): Boolean {
        getCacheFile(lottieConfigName).let { if (!it.exists()) SettingsStore.put(Keys.settingKey25, 0) }
        if (isLottieBusy.get()) return false
        isLottieBusy.set(true)
        return DownloadManager.downloadFile(
            ResourcePaths.lottiePath,
            getCacheFile("lottie.json").absolutePath
        ).also {
            isLottieBusy.set(false)
        }
    }

    suspend fun refreshPaintConfig(): Boolean {
        getCacheFile(paintConfigName).let { if (!it.exists()) SettingsStore.put(Keys.settingKey24, 0) }
        if (isPaintBusy.get()) return false
        isPaintBusy.set(true)
        return DownloadManager.downloadFile(
            ResourcePaths.paintPath,
            getCacheFile("paint.json").absolutePath
        ).also {
            isPaintBusy.set(false)
        }
    }

    /**
     * isRefreshing guards only this neural list download and is separate from IS_REFRESHING, which
     * guards the update config. The models themselves use isDownloading.
     */
    suspend fun refreshNeuralConfig(): Boolean {
        getCacheFile(neuralConfigName).let { if (!it.exists()) SettingsStore.put(Keys.settingKey20, 0) }
        if (isRefreshing.get()) return false // 避免并发刷新
        isRefreshing.set(true)

        // Named arguments make the target explicit; as with the other routines, the file lands in
        // the app's files directory.
        return DownloadManager.downloadFile(
            url = ResourcePaths.neuralModelPath,
            fileName = getCacheFile("neural.json").absolutePath
        ).also {
            isRefreshing.set(false)
        }
    }

    suspend fun refreshLipsConfig(): Boolean {
        getCacheFile(lipsConfigName).let { if (!it.exists()) SettingsStore.put(Keys.settingKey35, 0) }
        if (lipsSyncing.get()) return false
        lipsSyncing.set(true)
        return DownloadManager.downloadFile(
            ResourcePaths.lipsPath,
            getCacheFile("lips.json").absolutePath
        ).also {
            lipsSyncing.set(false)
        }
    }

    suspend fun refreshMoleConfig(): Boolean {
        getCacheFile(moleConfigName).let { if (!it.exists()) SettingsStore.put(Keys.settingKey34, 0) }
        if (isMoleBusy.get()) return false
        isMoleBusy.set(true)
        return DownloadManager.downloadFile(
            ResourcePaths.molePath,
            getCacheFile("mole.json").absolutePath
        ).also {
            isMoleBusy.set(false)
        }
    }

    suspend fun refreshPromoConfig(): Boolean {
        // promoBusy is only a local name for isPromoBusy, which preparePromo and filterFlow also
        // reach through this routine.
        val promoBusy = isPromoBusy

        if (!getCacheFile(promoConfigName).exists()) {
            SettingsStore.put(Keys.settingKey36, 0)
        }
        if (promoBusy.get()) return false
        promoBusy.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.homePromoPath,
            getCacheFile("promo.json").absolutePath
        )
        promoBusy.set(false)
        return result
    }

    suspend fun refreshShadowConfig(): Boolean {
        val shadowBusy = isShadowBusy

        // The file checked here is hairConfigUrl, the same name refreshLocalLists reads to build
        // eyeShadowList.
        if (!getCacheFile(hairConfigUrl).exists()) {
            SettingsStore.put(Keys.settingKey33, 0)
        }
        if (shadowBusy.get()) return false
        shadowBusy.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.eyeShadowsPath,
            getCacheFile("shadow.json").absolutePath
        )
        shadowBusy.set(false)
        return result
    }

    suspend fun refreshTrendingConfig(): Boolean {
        // isTrendingBusy is shared with hItems and prepareTrending through this routine.
        val trendingBusy = isTrendingBusy

        if (!getCacheFile(trendingConfigName).exists()) {
            SettingsStore.put(Keys.settingKey26, 0)
        }
        if (trendingBusy.get()) return false
        trendingBusy.set(true)
        val result = DownloadManager.downloadFile(
            ResourcePaths.homeTrendingPath,
            getCacheFile("trending.json").absolutePath
        )
        trendingBusy.set(false)
        return result
    }

    suspend fun refreshAiLooksConfig(): Boolean {
        // Without the marker file the stored looks setting starts over at 0
        if(!getCacheFile(looksMarkerFile).exists()){
            SettingsStore.put(Keys.settingKey23, 0)
        }
        if (aiLooksRefreshing.get()) return false
        aiLooksRefreshing.set(true)
        // The target path is built first and passed to downloadFile through let. The result is
        // returned after the flag is cleared.
        val result = getCacheFile("ai_looks.json").absolutePath.let { DownloadManager.downloadFile(ResourcePaths.looksPath, it) }
        aiLooksRefreshing.set(false)
        return result
    }

    /** The home screen's lists fetched again: trending, promo. */
    suspend fun prepareTrending(): Boolean = refreshTrendingConfig()

    suspend fun preparePromo(): Boolean = refreshPromoConfig()

    /** A template pack (the zip [key] of [name]'s pack) fetched from [url] and unpacked, or already there. */
    suspend fun loadCached(name: String, url: String, key: String): Boolean = downloadTemplateZip(name, key, url)

    /** Whether the neural models of the first set, and of the second, are whole on the device. */
    val isDownloaded: Boolean
        get() = isBasicReady()

    /**
     * True only when both files named in isAdvancedReady have a recorded size and a file of
     * exactly that length.
     */
    fun hasDownloaded(): Boolean = isAdvancedReady()

    /**
     * Returns false without network or with an empty list. Returns true when the full set is
     * already valid or another download is running, so true there does not mean the models are
     * present. Otherwise the result comes from isFullReady after all downloads finish.
     */
    suspend fun downloadNeuralModels(list : List<Ticket>) : Boolean{
        val context = FileShareUtils.appContext
        val success = NetworkUtils.isNetworkAvailable(context)
        if (!success){
            // Logs an analytics event and gives up without touching isDownloading.
            Analytics.logEventWithAction(context,PageType.NEURAL_DOWNLOAD,"\u4e0b\u8f7d\u5931\u8d25-\u65e0\u7f51\u7edc",true)
           return false
        }
        if (list.isEmpty()){
            Logger.log(TAG,"downloadNeuralModels, downloadItems is Empty!")
            return false
        }
        // isFullReady is checked before isDownloading, so a complete set returns true even while
        // isDownloading is set.
        if (isFullReady()){
            Logger.log(TAG,"downloadNeuralModels, is Already downloaded!")
            return true
        }
        if (isDownloading.get()) {
            Logger.log(TAG,"downloadNeuralModels, is Already downloading!")
            return true
        }
        // From here isDownloading is set; both the inner routine and the finally block clear it.
        isDownloading.set(true)
        Analytics.logEventWithAction(context, PageType.NEURAL_DOWNLOAD, "", true)
        // Ref.BooleanRef is a mutable box shared by every concurrent downloadModel call. It starts
        // true, and each model ANDs in its own outcome before the inner routine overwrites it.
        val neuralDownloadSuccess = Ref.BooleanRef()
        neuralDownloadSuccess.element = true
        try {
            // The finally block clears isDownloading even when a download throws or the caller is
            // cancelled, so later calls are not locked out.
            withContext(Dispatchers.IO) { downloadNeuralModels(list, neuralDownloadSuccess) }
        } finally {
            isDownloading.set(false)
        }
        val success2 = neuralDownloadSuccess.element
        Logger.log("FbAnalyticsUtils","neural_download over $success2")
        return success2
    }

    /**
     * coroutineScope waits for every async child. If one throws, the scope cancels the rest and
     * rethrows to the caller above.
     */
    private suspend fun downloadNeuralModels(models: List<Ticket>, success: Ref.BooleanRef) {
        coroutineScope {
            // One child per ticket, so the downloads run in parallel on the IO dispatcher. The
            // index appears only in log lines.
            val jobs = models.mapIndexed { index, modelBean ->
                async {
                    downloadModel(
                        index = index,
                        modelBean = modelBean,
                        success = success,
                    )
                }
            }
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
        // isDownloading is cleared only after the outcome has been reported (and by the caller when
        // a download throws or is cancelled).
        isDownloading.set(false)
    }

    /**
     * The ticket's timestamp is used as the model's expected byte length. A file whose length
     * equals it is left alone; any other file with that name is deleted and fetched again.
     */
    private suspend fun downloadModel(index: Int, modelBean: Ticket, success: Ref.BooleanRef) {
        if (hasMatchingSize(modelBean.timestamp, modelBean.packageName)) {
            return
        }
        // getFileStreamPath resolves the name inside the app's private files directory. Deleting a
        // leftover file means a partial or outdated one is not taken for the result.
        val modelFile = FileShareUtils.appContext.getFileStreamPath(modelBean.packageName)
        if (modelFile.exists()) {
            modelFile.delete()
        }
        // packageURL and the resolved path are asserted non-null. A null throws, which
        // coroutineScope turns into cancelling the other downloads.
        val request = StoreDownloadItem(
            url = FileShareUtils.resolvePath(modelBean.packageURL!!)!!,
            path = modelFile.absolutePath,
            name = modelBean.packageName,
            isZip = false,
        )

        val downloadSuccess = DownloadManager.downloadItem(request)
        if (!downloadSuccess) {
            // A file of the wrong length is removed before the single retry. The retry's result is
            // ignored because ensureNeuralModel below decides.
            if (modelFile.exists() && modelFile.length() != modelBean.timestamp) {
                Logger.e("CloudStoreRepository", "downloadNeural file length error, delete file, index = $index, name = ${modelBean.packageName} ,file length = ${modelFile.length()}")
                modelFile.delete()
            }
            // 重试一次
            DownloadManager.downloadItem(request)
            Logger.e("CloudStoreRepository", "downloadNeural retry, index = $index, name = ${modelBean.packageName} ,file length = ${modelFile.length()}")
        }
        // Passing null means ensureNeuralModel only compares the length with timestamp and records
        // the size on a match, without downloading again.
        val realSuccess = ensureNeuralModel(modelBean, null)
        // One failed model keeps the shared flag false, though the inner routine later replaces it
        // with the isFullReady outcome.
        success.element = success.element && realSuccess
    }

    /**
     * With force false, a section is loaded only while its list is empty, so preload fills the
     * lists once. resolveUpdateConfig passes true to reload all of them.
     */
    fun refreshLocalLists(force: Boolean) {
        if (force || makeupModels.isEmpty()) {
            // Effect list from the repository: second fills makeupModels and third fills
            // makeupExtraModels, the same split articleEntries uses.
            val unPrintedPhotosWasPresent = dataRepository().loadEffectList()
            makeupModels.clear()
            makeupModels.addAll(unPrintedPhotosWasPresent.second)
            makeupExtraModels.clear()
            makeupExtraModels.addAll(unPrintedPhotosWasPresent.third)
        }
        if (force || lipsList.isEmpty()) {
            // Categories are replaced before the items here, the reverse of the flow's order; both
            // lists are cleared first either way.
            val loadFilterList = dataRepository().loadFilterList()
            lipsList.clear()
            lipsCategories.clear()
            lipsCategories.addAll(loadFilterList.third)
            lipsList.addAll(loadFilterList.second)
        }
        // Each look section reads its cached JSON, takes the array under a decoded key and keeps
        // objects with startVersion no higher than version and an allowed country. It then sorts
        // them and replaces the shared list. With version 120, an entry with startVersion 125 is
        // dropped and one with 118 is kept.
        if (force || blushList.isEmpty()) {
            try {
                // A null read leaves blushList as it was. A missing array key makes getJSONArray
                // throw JSONException, which is caught below with the same result.
                val readFileAsString = PhotoUtils.readFileAsString(getCacheFile(authKey), AppHelper.decodeString("", ""))
                if (readFileAsString != null) {
                    val jSONArray = JSONObject(readFileAsString).getJSONArray(AppHelper.decodeString("", ""))
                    val length = jSONArray.length()
                    val list = ArrayList<StoreBean>()
                    for (index in 0 until length) {
                        // optJSONObject gives null for entries that are not objects, so those are
                        // skipped rather than failing the section.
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
                    // The comparator wraps an order function, cast by byOrder, and a
                    // section-specific integer. Each section pairs a comparator class with a
                    // different order function.
                    list.sortWith(SelectorComparatorB(byOrder(HashOrderComparatorA), 3))
                    blushList.clear()
                    // The list is refilled in place, so panels holding this ArrayList see the new
                    // entries built by buildEntries with the app context.
                    blushList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Brows section: reads beautyConfigUrl and sorts with SelectorComparatorD; otherwise
        // identical to the blush section.
        if (force || eyeBrowsList.isEmpty()) {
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
                    list2.sortWith(SelectorComparatorD(byOrder(HashOrderComparatorC), 2))
                    eyeBrowsList.clear()
                    eyeBrowsList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list2))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Shadow section: reads hairConfigUrl, the file refreshShadowConfig checks for.
        if (force || eyeShadowList.isEmpty()) {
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
                    list3.sortWith(SelectorComparatorB(byOrder(HashOrderComparatorH), 2))
                    eyeShadowList.clear()
                    eyeShadowList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list3))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Contacts section: reads extraItemsConfig and sorts with SelectorComparatorA.
        if (force || contactList.isEmpty()) {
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
                    list4.sortWith(SelectorComparatorA(byOrder(HashOrderComparatorF), 2))
                    contactList.clear()
                    contactList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list4))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Contour section: reads the file named by KEY_CONFIG_VERSION and sorts with
        // SelectorComparatorC.
        if (force || contourList.isEmpty()) {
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
                    list5.sortWith(SelectorComparatorC(byOrder(HashOrderComparatorE), 4))
                    contourList.clear()
                    contourList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list5))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Lashes section: reads filterItemsConfigUrl and uses the same comparator class as
        // contour, with a different order function and integer.
        if (force || eyeLashesList.isEmpty()) {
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
                    list6.sortWith(SelectorComparatorC(byOrder(HashOrderComparatorG), 3))
                    eyeLashesList.clear()
                    eyeLashesList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list6))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Liner section: reads the file named by KEY_LAST_UPDATE and sorts with
        // SelectorComparatorF.
        if (force || eyeLineList.isEmpty()) {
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
                    list7.sortWith(SelectorComparatorF(byOrder(HashOrderComparatorB), 1))
                    eyeLineList.clear()
                    eyeLineList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list7))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Mole section, the last one: reads storeItemsConfig and sorts with SelectorComparatorE. A
        // failure here leaves the earlier sections already replaced.
        if (force || moleList.isEmpty()) {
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
                    list8.sortWith(SelectorComparatorE(byOrder(HashOrderComparatorD), 2))
                    moleList.clear()
                    moleList.addAll(AppUtils.buildEntries(FileShareUtils.appContext, list8))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The cast changes only the static type of the function object, so nothing is checked here. A
     * comparator that passed something other than a LookConfigItem would fail with
     * ClassCastException when the lambda runs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun byOrder(order: (LookConfigItem, LookConfigItem) -> Int) = order as (Any?, Any?) -> Int

    /** Reads the catalogue lists kept on the device, unless they are loaded already (home does it at start). */
    fun preload() = refreshLocalLists(false)

    /**
     * The companion holds what is shared across the app: decoded names, busy flags, the makeup
     * lists and the asset download helpers, all reachable without an instance.
     */
    companion object ResourceStore {
        // Every name here is decoded once, when the companion is first initialised. Each is then
        // used as a log tag, a setting name or a file name in the files directory.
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
        // These names are the cache files the refresh routines test for; a missing one resets that
        // section's stored version to 0.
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

        // getInstance and get return the same lazily created manager; lazy's default mode
        // synchronises the first creation.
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

        // Guards against overlapping refreshes of the update config
        @JvmField
        val IS_REFRESHING = AtomicBoolean(false)
        // Covers the neural list config refresh only, separate from IS_REFRESHING, which guards
        // the update config.
        val isRefreshing: AtomicBoolean = AtomicBoolean(false)
        // Set for one whole neural model batch and cleared in the finally block of
        // downloadNeuralModels.
        val isDownloading: AtomicBoolean = AtomicBoolean(false)
        // One flag per config routine; in this code each is read and written only by its own
        // refresh method.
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
        val eyeLashRunning = AtomicBoolean()
        val linerRunning = AtomicBoolean(false)
        val isShadowBusy: AtomicBoolean = AtomicBoolean(false)
        val lipsSyncing = AtomicBoolean(false)

        // The makeup lists the makeup panels show, filled from the downloaded configs.
        @JvmField val makeupModels = ArrayList<MakeupPresetData>()
        // Tabs for the makeup presets, refilled together with makeupModels.
        @JvmField val makeupExtraModels = ArrayList<TabInfo>()
        // setsCategories is the same ArrayList object, so both names see every change.
        @JvmField val setsCategories = makeupExtraModels
        // Lips items and their tabs, filled by frameItems and refreshLocalLists.
        @JvmField val lipsList = ArrayList<LipsItemData>()
        @JvmField val lipsCategories = ArrayList<TabInfo>()
        // One list per look kind; in this code only refreshLocalLists fills them, from the parsed
        // look configs.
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
            // getFileStreamPath builds a path under the app's private files directory without
            // creating or checking the file. Android rejects names that contain a path separator.
            val context = FileShareUtils.getAppContext()
            return context.getFileStreamPath(path)
        }

        /** The same cached file, under the names the config loaders call it by. */
        @JvmStatic
        fun getFile(path: String): File = getCacheFile(path)

        // Another alias of getCacheFile, like getFile.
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
            // A recorded size of 0 never matches, so a model with no stored size counts as
            // missing. With size 1,048,576 and a file of 1,048,000 bytes, the result is false.
            val file: File? = FileShareUtils.getAppContext().getFileStreamPath(packName)
            return file != null &&
                    file.exists() &&
                    size != 0L &&
                    file.length() == size
        }

        @JvmStatic
        fun isCachedFileValid(
            name: String
        ): Boolean {
            // The recorded size lives under the key Size_ plus the name and defaults to 0, which
            // hasMatchingSize treats as not valid.
            val shapeKey = SettingsStore.getLong(longPreferencesKey("Size_" + name), 0L)
            return hasMatchingSize(shapeKey, name)
        }

        @JvmStatic
        fun isDownloaded(item: LookConfigItem?): Boolean {
            // A null item or name gives false. Otherwise the result is true only when the makeup
            // directory exists and holds an entry named after the look.
            val fileName = item?.name ?: return false
            return when (item) {
                is LookConfigItem -> {
                    val dir = File(ResourcePaths.getMakeupDir())
                    val file = File(dir, item.name)
                    dir.exists() && dir.isDirectory && file.exists()
                }

                else -> false
            }
        }

        // 检查本地资源文件是否均已完整下载
        @JvmStatic
        fun isBasicReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        // Two decoded model names, each needing a recorded size and a file of that length;
        // hasDownloaded relies on this check.
        @JvmStatic
        fun isAdvancedReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        // All three decoded names must be valid. downloadNeuralModels uses this both to skip work
        // and to decide its final result.
        @JvmStatic
        fun isFullReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        // Returns whether the model file now has the length given by timestamp, and records the
        // size on success. Only when given a download item does it delete a wrong file and
        // download once more.
        suspend fun ensureNeuralModel(
            info: Ticket,
            noteInfoBean: StoreDownloadItem?
        ): Boolean {
            val checkName = info.packageName
            // timestamp serves as the expected byte length, as in downloadModel.
            val fileSize = info.timestamp
            var resultValid =
                hasMatchingSize(fileSize, checkName)
            if (resultValid) {
                // Recording the size is what later lets isCachedFileValid and the readiness checks
                // accept this file.
                SettingsStore.putSize(fileSize, info.packageName)
            } else if (noteInfoBean != null) {
                // 校验文件大小
                // 模型名字 modelName.  modelSize
                val appFilesDir =
                    FileShareUtils.appContext.getFileStreamPath(info.packageName)
                if (appFilesDir != null && appFilesDir.exists()) {
                    val fileLength = appFilesDir.length()
                    // Reached only when the first check failed, so a length mismatch here means
                    // the file on disk does not match the ticket.
                    if (fileLength != fileSize.toLong()) {
                        val log =
                            "downloadNeural ensure download, file length error, delete file, name = ${info.packageName} ,file length = ${fileLength}"
                        Logger.log(TAG, log)
                        // 删除错误的文件
                        appFilesDir.delete()
                    }
                }
                // 模型不存在，重新下载
                DownloadManager.downloadItem(noteInfoBean)
                // The recheck, not the download's return value, decides the result.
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
         * 检查指定路径的文件是否存在
         * @param params 渲染参数
         * @return true表示文件存在，false表示文件不存在
         */
        private fun templateFileExists(params: RenderParams?): Boolean {
            // Returns false when the makeup directory is missing. Otherwise it tests for an entry
            // named after the label, with a decoded substring removed.
            val nendDir = ResourcePaths.getMakeupDir()
            val nnd_file_dir = File(nendDir)
            if (!nnd_file_dir.exists() || !nnd_file_dir.isDirectory) {
                return false
            }
            // Without params or a label the name stays empty, and File(dir, "") resolves to the
            // directory itself, which exists at this point, so the result is true.
            var fileName: String? = ""
            if (params != null) {
                val label = params.label
                if (label != null) {
                    fileName =
                        label.replace(AppHelper.decodeString("", ""), "")
                }
            }
            // fileName is never null here: it starts as an empty string and is only replaced by
            // the result of replace().
            val file = File(nnd_file_dir, fileName!!)
            return file.exists()
        }

        /**
         * 下载并解压模板资源
         * @param t_config_keys 模板配置的key
         * @param keyForTemplate 用于模板的key
         * @param url 下载地址
         * @return 下载并解压是否成功
         */
        internal suspend fun downloadTemplateZip(
            t_config_keys: String?,
            keyForTemplate: String?,
            url: String
        ): Boolean {
            // Both keys are asserted non-null. The zip sits in the classify directory for
            // t_config_keys, named keyForTemplate plus .zip.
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
            // Any existing file counts as done; its content and size are not checked.
            if (templateFile.exists()) {
                return true
            }
            // The fourth argument is true here because the name was just built with the .zip
            // suffix. No task id is passed.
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
            // An empty package name or a missing URL returns false before any download is
            // considered.
            if (item.packageName.length == 0) {
                return false
            }
            if (item.packageURL == null) {
                return false
            }
            // The task id joins package name and index, so pack and 2 give pack2. It names both
            // the running download and the target file.
            val taskId = item.packageName + net_type
            val isInvalidDl = DownloadManager.isDownloadValid(taskId)
            // isDownloadValid returns a nullable Boolean. True is treated as a download already
            // under way for this id, so the call returns false instead of starting another.
            if (isInvalidDl != null && isInvalidDl) {
                Logger.log(TAG, "$taskId is downloading, return")
                return false
            }
            val filterDir =
                ResourcePaths.getFilterPath(item.packageName)
            // The URL gets the index and, unless item.isEnabled is true, a .png suffix: base and 3
            // give base3.png, or base3 when enabled.
            val url =
                item.packageURL + net_type + (if (item.isEnabled) "" else ".png")
            val targetFile = File(filterDir, taskId)
            // A file that passes FileUtils' .png check ends the call with true and no request.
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
            // The target path comes from ResourcePaths for sourcePath and packageName. An existing
            // file returns true; otherwise the package name serves as task id.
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

        // Downloads a profile's zip into the makeup directory, or unpacks one already there.
        // Returns false without a URL or while a download with the same name is running.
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
            val targetFile =
                File(nendDir, targetFileName + ".zip")
            // An existing zip is unpacked in place instead of downloaded. If unpacking fails, the
            // zip is deleted so the next call downloads it again.
            if (targetFile.exists()) {
                val resultOk =
                    AssetReader.unzipFile(targetFile, targetFile.parentFile)
                var result: Boolean
                if (resultOk) {
                    if (!FileUtils.fileExists("$nendDir/")) {
                        FileUtils.deleteFile(targetFile.absolutePath)
                    }
                    result = true
                } else {
                    targetFile.delete()
                    result = false
                }
                return result
            }
            // The fourth argument is true for this zip, as for the overlay and sticker zips; the
            // png path passes false.
            val result = DownloadManager.download(
                url,
                targetFile.absolutePath,
                targetFileName,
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
            // Same guards as downloadPngAsset. The task id is package name plus index, and both
            // the URL and the file add .zip.
            if (item.packageName.length == 0) {
                return false
            }
            if (item.packageURL == null) {
                return false
            }
            val itemId = item.packageName + net_type
            val isInvalidDl =
                DownloadManager.isDownloadValid(itemId.orEmpty())
            if (isInvalidDl != null && isInvalidDl) {
                Logger.log(TAG, "$itemId is downloading, return")
                return false
            }
            val filterDir =
                ResourcePaths.getFilterPath(item.packageName)
            val url = item.packageURL + net_type + ".zip"
            val zipFile = File(filterDir, itemId + ".zip")
            // An existing zip is unpacked into its folder. After success it is removed only when
            // the overlay folder for this index is missing; after failure it is deleted so it is
            // downloaded fresh.
            if (zipFile.exists()) {
                val parentDir = zipFile.parentFile
                // 没有父目录时重新下载
                if (parentDir != null) {
                    val resultOk =
                        AssetReader.unzipFile(zipFile, parentDir)
                    var result: Boolean
                    if (resultOk) {
                        if (!FileUtils.fileExists("$filterDir/overlay$net_type")) {
                            FileUtils.deleteFile(zipFile.absolutePath)
                        }
                        result = true
                    } else {
                        zipFile.delete()
                        result = false
                    }
                    return result
                }
            }
            val result = DownloadManager.download(
                url,
                zipFile.absolutePath,
                itemId,
                true,
                DownloadSourceFactory.create()
            )
            return result
        }

        /**
         * 下载贴纸ZIP资源文件
         * @param item 贴纸配置项
         * @return 下载并解压是否成功
         */
        suspend fun downloadStickerZip(item: LookConfigItem): Boolean {
            // Same flow as downloadProgressZip for a look item, keyed by item.name and skipped
            // when its URL is empty.
            if (item.url.isEmpty()) {
                return false
            }
            val targetFileName = item.name
            val isBusy =
                DownloadManager.isDownloadValid(targetFileName)
            if (isBusy != null && isBusy) {
                Logger.log(TAG, item.name + " is downloading, return")
                return false
            }
            val nendDir = ResourcePaths.getMakeupDir()
            val url = item.url
            val targetFile = File(
                nendDir,
                item.name + ".zip"
            )
            if (targetFile.exists()) {
                val resultOk =
                    AssetReader.unzipFile(targetFile, targetFile.parentFile)
                var result: Boolean
                if (resultOk) {
                    if (!FileUtils.fileExists("$nendDir/")) {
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
                targetFileName,
                true,
                DownloadSourceFactory.create()
            )
            return result
        }

        // AI looks, makeup and filter downloads reuse the profile, sticker and overlay routines
        // above.
        suspend fun downloadAiLooks(item: Profile): Boolean = downloadProgressZip(item)

        suspend fun downloadMakeup(item: LookConfigItem): Boolean = downloadStickerZip(item)

        suspend fun downloadFilter(item: StoreBean, index: Int): Boolean = downloadOverlayZip(item, index)
    }
}

/** The store's cache and download helpers, as the config loaders import them. */
typealias ResourceStore = LottieDownloadManager.ResourceStore
