package app.lookup

import app.bitmap.AppVersionUtils
import app.bitmap.FileShareUtils
import app.config.StoreBannerBean
import app.config.StoreBean
import app.config.Ticket
import app.env.AppEnvironment
import app.fileio.FileReadUtils
import app.items.AppUtils
import app.makeup.MakeupPresetData
import app.store.neural.LottieDownloadManager.ResourceStore
import app.tabs.LipsItemData
import app.tabs.TabInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 本地数据源，统一封装"从预下载目录或 assets 读取 JSON 配置"的逻辑。
 *
 * - 加载方法返回的第一个值表示数据是否来自 assets；
 * - 读取或解析异常只打印，不向上抛出，此时返回空列表。
 */
class LocalStoreDataSource {

    val deviceLevel = AppVersionUtils.getVersionCode(FileShareUtils.appContext)

    /** The running app's version code: entries for later versions are left out. */
    fun getCurrentVersion(): Int = deviceLevel

    /**
     * 加载素材列表。
     *
     * 优先读取预下载目录中的文件，不存在时回退到 assets 内置文件；
     * 按设备版本过滤、按 `orderInTab` 排序后，经由 `AppUtils` 分组返回。
     */
    fun loadFilterList(): Triple<Boolean, List<LipsItemData>, List<TabInfo>> {
        val temList: MutableList<StoreBean> = mutableListOf()
        var isFromAssets = false
        try {
            val cacheFile =
                ResourceStore.resolveFile(AppEnvironment.decodeString("", ""))
            val jsonText = (if (cacheFile.exists()) {
                FileReadUtils.readFile(cacheFile, AppEnvironment.decodeString("", ""))
            } else {
                // 兜底：预下载包不存在时使用 assets 内置资源。
                isFromAssets = true
                val stream = FileShareUtils.appContext.assets.open(
                    AppEnvironment.decodeString("", "")
                )
                FileReadUtils.readStream(stream, AppEnvironment.decodeString("", ""))
            }) ?: return Triple(isFromAssets, emptyList(), emptyList())

            val jsonObj = JSONObject(jsonText)
            // 记录配置的版本号。
            SettingsStore.put(SettingsStore.Keys.storeListVersion, jsonObj.optInt(AppEnvironment.decodeString("", "")))

            val arr = jsonObj.getJSONArray(AppEnvironment.decodeString("", ""))
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val item = StoreBannerBean(o)
                // 仅保留当前设备版本支持的项。
                if (deviceLevel >= item.startVersion) temList.add(item)
            }
            temList.sortWith(Comparator { a, b ->
                (a as StoreBannerBean).orderInTab.compareTo((b as StoreBannerBean).orderInTab)
            })
            val mirror = AppUtils.buildMirrorItems(
                FileShareUtils.appContext,
                ArrayList(temList)
            )
            return Triple(
                isFromAssets,
                mirror.second,
                mirror.first
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Triple(isFromAssets, emptyList(), emptyList())
    }

    /**
     * 加载特效列表。
     *
     * 流程与 [loadFilterList] 相同，分组改由 `AppUtils.buildItemsWithGroups` 完成。
     */
    fun loadEffectList(): Triple<Boolean, List<MakeupPresetData>, List<TabInfo>> {
        val temList: MutableList<StoreBean> = mutableListOf()
        var isFromAssets = false
        try {
            val cacheFile =
                ResourceStore.resolveFile(AppEnvironment.decodeString("", ""))
            val jsonText = (if (cacheFile.exists()) {
                FileReadUtils.readFile(cacheFile, AppEnvironment.decodeString("", ""))
            } else {
                isFromAssets = true
                val stream = FileShareUtils.appContext.assets.open(
                    AppEnvironment.decodeString("", "")
                )
                FileReadUtils.readStream(stream, AppEnvironment.decodeString("", ""))
            }) ?: return Triple(isFromAssets, emptyList(), emptyList())

            val jsonObj = JSONObject(jsonText)
            SettingsStore.put(SettingsStore.Keys.storeListVersion, jsonObj.optInt(AppEnvironment.decodeString("", "")))

            val arr = jsonObj.getJSONArray(AppEnvironment.decodeString("", ""))
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val item = StoreBannerBean(o)
                if (deviceLevel >= item.startVersion) temList.add(item)
            }
            temList.sortWith(Comparator { a, b ->
                (a as StoreBannerBean).orderInTab.compareTo((b as StoreBannerBean).orderInTab)
            })
            val groups = AppUtils.buildItemsWithGroups(
                FileShareUtils.appContext,
                ArrayList(temList)
            )
            return Triple(
                isFromAssets,
                groups.second,
                groups.first
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Triple(isFromAssets, emptyList(), emptyList())
    }

    /**
     * 加载神经网络模型列表。
     *
     * 在 IO 线程读取预下载目录中的 `neural.json`，不存在时回退到 assets 的 `neural_model.json`；
     * 解析后按 [Ticket.orderInTab] 排序。
     */
    suspend fun loadNeuralModelList(): Pair<Boolean, List<Ticket>> =
        withContext(Dispatchers.IO) {
            val temList: MutableList<Ticket> = mutableListOf()
            var isFromAssets = false
            return@withContext try {
                val cacheFile =
                    ResourceStore.resolveFile("neural.json")
                val jsonText = (if (cacheFile.exists()) {
                    FileReadUtils.readFile(cacheFile, "utf-8")
                } else {
                    isFromAssets = true
                    val stream =
                        FileShareUtils.appContext.assets.open("neural_model.json")
                    FileReadUtils.readStream(stream, "utf-8")
                }) ?: return@withContext Pair(isFromAssets, emptyList())

                val jsonObj = JSONObject(jsonText)
                SettingsStore.put(SettingsStore.Keys.neuralModelVersion, jsonObj.optInt("version"))

                val arr = jsonObj.getJSONArray("items")
                for (i in 0 until arr.length()) {
                    val o = arr.optJSONObject(i) ?: continue
                    val item = Ticket(o)
                    if (deviceLevel >= item.startVersion) temList.add(item)
                }
                temList.sortWith(
                    Comparator { a, b ->
                        a.orderInTab.compareTo(b.orderInTab)
                    }
                )
                Pair(isFromAssets, temList)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(isFromAssets, emptyList())
            }
        }

    /** The home screen's trending and promo lists (first: read from the bundled asset). */
    suspend fun loadTrending(): Pair<Boolean, List<app.config.TextConfigItem>> = HomeTrendingListLoader(this).loadHomeTrendingList()

    fun loadPromo(): Pair<Boolean, List<app.config.LocalizedConfigItem>> =
        HomePromoListLoadContinuation(this).invoke().let { Pair(it.first, it.second.filterIsInstance<app.config.LocalizedConfigItem>()) }

    companion object {
        /** 进程级单例实例。 */
        @Volatile
        var instance: LocalStoreDataSource? = null

        /**
         * 读取预下载目录中的 JSON 配置，文件不存在或解析失败时返回 null。
         */
        fun loadConfigJson(): JSONObject? = try {
            val cacheFile =
                ResourceStore.resolveFile(AppEnvironment.decodeString("", ""))
            if (cacheFile.exists()) {
                JSONObject(FileReadUtils.readFile(cacheFile, AppEnvironment.decodeString("", "")))
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
