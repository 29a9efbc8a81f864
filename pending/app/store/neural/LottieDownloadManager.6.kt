package app.store.neural

import app.support.AppHelper
import app.editor.gesture.BuilderHelper
import app.lookup.SettingsStore
import app.bitmap.FileShareUtils
import app.config.LocalizedConfigItem
import app.config.LookConfigItem
import app.config.ResourcePaths
import app.config.Status
import app.config.StoreFilterBean
import app.config.TextConfigItem
import app.config.Ticket
import app.makeup.MakeupPresetData
import app.tabs.LipsItemData
import app.beauty.render.RenderParams
import app.flow.AssetReader
import app.filter.FilterGroup
import c8.e_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class LottieDownloadManager {

    val filterFlow = e_2<List<LocalizedConfigItem?>>(mutableListOf())

    val version = 0

    val articleEntries = e_2<List<MakeupPresetData>>(mutableListOf())
    val frameItems = e_2<List<LipsItemData>>(mutableListOf())
    val textConfigItems = e_2<List<TextConfigItem>>(mutableListOf())
    val ticketItems = e_2<List<Ticket>>(mutableListOf())
    val bannerItems = e_2<List<StoreFilterBean>>(mutableListOf())
    val effectList = e_2<List<Status>>(mutableListOf())
    val filtersFlow = e_2<List<FilterGroup>>(mutableListOf())
    val aiLooksModelFlow = e_2<List<RenderParams?>>(mutableListOf())

    companion object ResourceStore {

        val keyN = AppHelper.decodeString("", "")
        val keyP = AppHelper.decodeString("", "")
        val keyQ = AppHelper.decodeString("", "")
        val makeupConfigName = AppHelper.decodeString("", "")
        val portraitConfigName = AppHelper.decodeString("", "")
        val keyT = AppHelper.decodeString("", "")
        val lottieConfigName = AppHelper.decodeString("", "")
        val paintConfigName = AppHelper.decodeString("", "")
        val configKeyW = AppHelper.decodeString("", "")
        val configKeyX = AppHelper.decodeString("", "")
        val neuralConfigName = AppHelper.decodeString("", "")
        val lipsConfigName = AppHelper.decodeString("", "")
        val moleConfigName = AppHelper.decodeString("", "")

        // 单例（双重检查锁）
        fun getInstance(): LottieDownloadManager {
            if (instance == null) {
                synchronized(LottieDownloadManager::class.java) {
                    if (instance == null) {
                        instance = LottieDownloadManager()
                    }
                }
            }
            return instance!!
        }

        @Volatile
        private var instance: LottieDownloadManager? = null

        val isRefreshing: AtomicBoolean = AtomicBoolean(false)
        val isMakeupBusy: AtomicBoolean = AtomicBoolean(false)
        val isModelBusy: AtomicBoolean = AtomicBoolean(false)
        val isPaintBusy: AtomicBoolean = AtomicBoolean(false)
        val isLottieBusy: AtomicBoolean = AtomicBoolean(false)
        val isPromoBusy: AtomicBoolean = AtomicBoolean(false)
        val isMoleBusy: AtomicBoolean = AtomicBoolean(false)
        val lipsSyncing: AtomicBoolean = AtomicBoolean(false)
        val downloadFilesParent: ArrayList<Any> = ArrayList()

        fun getCacheFile(path: String): File {
            val context = FileShareUtils.getAppContext()
            return context.getFileStreamPath(path)
        }

        /**
         * 检查本地文件是否存在且大小与记录的一致
         */
        fun hasMatchingSize(
            size: Long,
            packName: String
        ): Boolean {
            val file: File? = FileShareUtils.getAppContext().getFileStreamPath(packName)
            return file != null &&
                    file.exists() &&
                    size != 0L &&
                    file.length() == size
        }

        fun isCachedFileValid(
            name: String
        ): Boolean {
            val shapeKey = SettingsStore.getLong(AssetReader.intKey("Size_" + name), 0L)
            return hasMatchingSize(shapeKey, name)
        }

        fun isDownloaded(item: LookConfigItem?): Boolean {
            val fileName = item?.fileName ?: return false
            return when (item) {
                is LookConfigItem -> {
                    val dir = File(ResourcePaths.getMakeupDir())
                    val file = File(dir, item.fileName)
                    dir.exists() && dir.isDirectory && file.exists()
                }

                else -> false
            }
        }

        // 检查本地资源文件是否均已完整下载
        fun isBasicReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        fun isAdvancedReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))

        fun isFullReady() = isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", "")) &&
                isCachedFileValid(AppHelper.decodeString("", ""))
    }

    suspend fun refreshMakeupConfig(): Boolean {
        getCacheFile(makeupConfigName).let { if (!it.exists()) BuilderHelper.putValue(0, SettingsStore,
            SettingsStore.Keys.makeupConfigKey) }
        if (isMakeupBusy.get()) return false
        isMakeupBusy.set(true)
        return LookIconCache.downloadFile(
            ResourcePaths.makeupPath,
            getCacheFile("sets.json").absolutePath
        ).also {
            isMakeupBusy.set(false)
        }
    }

    suspend fun refreshPortraitConfig(): Boolean {
        getCacheFile(portraitConfigName).let { if (!it.exists()) BuilderHelper.putValue(0, SettingsStore,
            SettingsStore.Keys.portraitConfigKey) }
        if (isModelBusy.get()) return false
        isModelBusy.set(true)
        return LookIconCache.downloadFile(
            ResourcePaths.portraitPath,
            getCacheFile("portrait.json").absolutePath
        ).also {
            isModelBusy.set(false)
        }
    }

    suspend fun refreshLottieConfig(): Boolean {
        getCacheFile(lottieConfigName).let { if (!it.exists()) BuilderHelper.putValue(0, SettingsStore,
            SettingsStore.Keys.lottieConfigKey) }
        if (isLottieBusy.get()) return false
        isLottieBusy.set(true)
        return LookIconCache.downloadFile(
            ResourcePaths.lottiePath,
            getCacheFile("lottie.json").absolutePath
        ).also {
            isLottieBusy.set(false)
        }
    }

    suspend fun refreshPaintConfig(): Boolean {
        getCacheFile(paintConfigName).let { if (!it.exists()) BuilderHelper.putValue(0, SettingsStore,
            SettingsStore.Keys.paintConfigKey) }
        if (isPaintBusy.get()) return false
        isPaintBusy.set(true)
        return LookIconCache.downloadFile(
            ResourcePaths.paintPath,
            getCacheFile("paint.json").absolutePath
        ).also {
            isPaintBusy.set(false)
        }
    }

    suspend fun refreshNeuralConfig(): Boolean {
        getCacheFile(neuralConfigName).let { if (!it.exists()) BuilderHelper.putValue(0, SettingsStore,
            SettingsStore.Keys.neuralConfigKey) }
        if (isRefreshing.get()) return false // 避免并发刷新
        isRefreshing.set(true)

        return LookIconCache.downloadFile(
            url = ResourcePaths.neuralModelPath,
            savePath = getCacheFile("neural.json").absolutePath
        ).also {
            isRefreshing.set(false)
        }
    }

    suspend fun refreshLipsConfig(): Boolean {
        getCacheFile(lipsConfigName).let { if (!it.exists()) BuilderHelper.putValue(0, SettingsStore,
            SettingsStore.Keys.lipsConfigKey) }
        if (lipsSyncing.get()) return false
        lipsSyncing.set(true)
        return LookIconCache.downloadFile(
            ResourcePaths.lipsPath,
            getCacheFile("lips.json").absolutePath
        ).also {
            lipsSyncing.set(false)
        }
    }

    suspend fun refreshMoleConfig(): Boolean {
        getCacheFile(moleConfigName).let { if (!it.exists()) BuilderHelper.putValue(0, SettingsStore,
            SettingsStore.Keys.moleConfigKey) }
        if (isMoleBusy.get()) return false
        isMoleBusy.set(true)
        return LookIconCache.downloadFile(
            ResourcePaths.molePath,
            getCacheFile("mole.json").absolutePath
        ).also {
            isMoleBusy.set(false)
        }
    }
}
