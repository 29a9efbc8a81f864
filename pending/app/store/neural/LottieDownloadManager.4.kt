package app.store.neural

import app.bitmap.FileShareUtils
import app.config.ConfigItem
import app.config.LocalizedConfigItem
import app.config.PortraitGroupBean
import app.config.StoreFilterBean
import app.config.TextConfigItem
import app.config.Ticket
import app.filter.FilterGroup
import app.flow.AssetReader
import app.lookup.DataRepository
import app.lookup.SettingsStore
import app.lookup.SettingsStore.Keys
import app.makeup.MakeupPresetData
import app.support.AppHelper
import app.tabs.LipsItemData
import kotlinx.coroutines.flow.Flow

class LottieDownloadManager(
    val version: Int,
    val bannerItems: Flow<List<StoreFilterBean>>,
    val articleEntries: Flow<List<MakeupPresetData>>,
    val frameItems: Flow<List<LipsItemData>>,
    val cloudFileItems: Flow<List<PortraitGroupBean>>,
    val filtersFlow: Flow<List<FilterGroup>>,
    val cookieEntries: Flow<List<ConfigItem>>,
    val filterFlow: Flow<List<LocalizedConfigItem>>,
    val textConfigItems: Flow<List<TextConfigItem>>,
    val ticketItems: Flow<List<Ticket>>
) {

    /**
     * Loads the remote update configuration and refreshes every section whose local version is
     * unset, or older than the remote one while the remote one does not exceed [version].
     * Afterwards the cached lists are reloaded.
     */
    suspend fun resolveUpdateConfig() {
        try {
            if (DataRepository.instance == null) {
                synchronized(DataRepository::class.java) {
                    if (DataRepository.instance == null) {
                        DataRepository.instance = DataRepository()
                    }
                }
            }
            val jsonObject = DataRepository.loadConfigJson()
            if (jsonObject != null) {
                var preferenceKey = Keys.settingKey18
                var localVersion18 = SettingsStore.getIntOf(preferenceKey)
                val cond18 =
                    (localVersion18 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion18)

                if (localVersion18 == 0) {
                    refreshSettingKey18()
                } else if (cond18) {
                    refreshSettingKey18()
                }
                var preferenceKey2 = Keys.settingKey19
                val localVersion19 = SettingsStore.getIntOf(preferenceKey2)
                val cond19 =
                    (localVersion19 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion19)

                if (localVersion19 == 0) {
                    refreshSettingKey19()
                } else if (cond19) {
                    refreshSettingKey19()
                }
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
                var preferenceKey11 = Keys.settingKey27
                val localVersion27 = SettingsStore.getIntOf(preferenceKey11)
                val cond27 =
                    (localVersion27 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion27)

                if (localVersion27 == 0) {
                    refreshSettingKey27()
                } else if (cond27) {
                    refreshSettingKey27()
                }
                var preferenceKey12 = Keys.settingKey28
                val localVersion28 = SettingsStore.getIntOf(preferenceKey12)
                val cond28 =
                    (localVersion28 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion28)

                if (localVersion28 == 0) {
                    refreshSettingKey28()
                } else if (cond28) {
                    refreshSettingKey28()
                }
                var preferenceKey13 = Keys.settingKey29
                val localVersion29 = SettingsStore.getIntOf(preferenceKey13)
                val cond29 =
                    (localVersion29 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion29)

                if (localVersion29 == 0) {
                    refreshSettingKey29()
                } else if (cond29) {
                    refreshSettingKey29()
                }
                var preferenceKey14 = Keys.settingKey30
                val localVersion30 = SettingsStore.getIntOf(preferenceKey14)
                val cond30 =
                    (localVersion30 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion30)

                if (localVersion30 == 0) {
                    refreshSettingKey30()
                } else if (cond30) {
                    refreshSettingKey30()
                }
                var preferenceKey15 = Keys.settingKey31
                val localVersion31 = SettingsStore.getIntOf(preferenceKey15)
                val cond31 =
                    (localVersion31 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion31)

                if (localVersion31 == 0) {
                    refreshSettingKey31()
                } else if (cond31) {
                    refreshSettingKey31()
                }
                var preferenceKey16 = Keys.settingKey32
                val localVersion32 = SettingsStore.getIntOf(preferenceKey16)
                val cond32 =
                    (localVersion32 == 0) ||
                            (jsonObject.optInt(AppHelper.decodeString("", "")) <= this.version) &&
                            (jsonObject.optInt(AppHelper.decodeString("", "")) > localVersion32)

                if (localVersion32 == 0) {
                    refreshSettingKey32()
                } else if (cond32) {
                    refreshSettingKey32()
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
                AssetReader.drainFlow(objFlow)
                val ticketFlow = this.ticketItems
                ticketFlow.collect(ModelFilter(this))
                AssetReader.drainFlow(this.bannerItems)
                AssetReader.drainFlow(this.articleEntries)
                AssetReader.drainFlow(this.frameItems)
            }
            this.refreshLocalLists(true)
        } catch (e: Exception) {
            e.printStackTrace()
            FileShareUtils.recordError(e)
        }
    }

    companion object {
        lateinit var pendingDownloads: ArrayList<Any>
        val configKey1: String = AppHelper.decodeString("", "")
        val configKey2: String = AppHelper.decodeString("", "")
        val configKey3: String = AppHelper.decodeString("", "")
        val configKey4: String = AppHelper.decodeString("", "")
        val configKey5: String = AppHelper.decodeString("", "")
        val configKey6: String = AppHelper.decodeString("", "")
        val configKey7: String = AppHelper.decodeString("", "")
        val configKey8: String = AppHelper.decodeString("", "")
        val configKey9: String = AppHelper.decodeString("", "")
        val configKey10: String = AppHelper.decodeString("", "")
        val configKey11: String = AppHelper.decodeString("", "")
        val configKey12: String = AppHelper.decodeString("", "")
        val configKey13: String = AppHelper.decodeString("", "")
        val configKey14: String = AppHelper.decodeString("", "")
        val configKey15: String = AppHelper.decodeString("", "")
        val configKey16: String = AppHelper.decodeString("", "")
        val configKey17: String = AppHelper.decodeString("", "")
    }
}
