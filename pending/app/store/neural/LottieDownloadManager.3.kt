package app.store.neural

import app.config.LookConfigItem
import app.config.Profile
import app.config.ResourcePaths
import app.config.StoreBean
import app.config.TextConfigItem
import app.config.Ticket
import app.lookup.SettingsStore
import app.bitmap.FileShareUtils
import app.flow.AssetReader
import app.media.FileUtils
import app.media.Logger
import app.beauty.render.RenderParams
import app.support.AppHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LottieDownloadManager {

    private val bannerItems: StateFlow<List<TextConfigItem>> = MutableStateFlow(emptyList())
    private val filtersFlow: StateFlow<List<LinkEntry<LookIconModel>>> = MutableStateFlow(emptyList())
    private val kItems: StateFlow<List<LookIndexModel>> = MutableStateFlow(emptyList())
    private val articleEntries: StateFlow<List<LookEntry<StickerEntity>>> = MutableStateFlow(emptyList())
    private val frameItems: StateFlow<List<LinkEntry<EditLookModel>>> = MutableStateFlow(emptyList())
    private val aiLooksModelFlow: MutableStateFlow<List<IndexTieBean>> = MutableStateFlow(emptyList())
    private val effectList: StateFlow<List<Any>> = MutableStateFlow(emptyList())
    private val cloudFileItems: StateFlow<List<UserTryResultInfo>> = MutableStateFlow(emptyList())
    private val hItems: StateFlow<List<LookStickerConfig>> = MutableStateFlow(emptyList())
    private val cookieEntries: StateFlow<List<StickerIdInfo>> = MutableStateFlow(emptyList())
    private val filterFlow: StateFlow<List<LookAINewConfig>> = MutableStateFlow(emptyList())

    suspend fun refreshPromoConfig(): Boolean {
        val promoBusy = isPromoBusy

        if (!promoConfigName.configFile().exists()) {
            promoConfigVersionKey.putInt(0)
        }
        if (promoBusy.get()) return false
        promoBusy.set(true)
        val result = LookIconCache.downloadFile(
            ResourcePaths.homePromoPath,
            "promo.json".configFile().absolutePath
        )
        promoBusy.set(false)
        return result
    }

    suspend fun refreshShadowConfig(): Boolean {
        val shadowBusy = isShadowBusy

        if (!hairConfigUrl.configFile().exists()) {
            shadowConfigVersionKey.putInt(0)
        }
        if (shadowBusy.get()) return false
        shadowBusy.set(true)
        val result = LookIconCache.downloadFile(
            ResourcePaths.eyeShadowsPath,
            "shadow.json".configFile().absolutePath
        )
        shadowBusy.set(false)
        return result
    }

    suspend fun refreshTrendingConfig(): Boolean {
        val trendingBusy = isTrendingBusy

        if (!trendingConfigName.configFile().exists()) {
            trendingConfigVersionKey.putInt(0)
        }
        if (trendingBusy.get()) return false
        trendingBusy.set(true)
        val result = LookIconCache.downloadFile(
            ResourcePaths.homeTrendingPath,
            "trending.json".configFile().absolutePath
        )
        trendingBusy.set(false)
        return result
    }

    companion object {
        private val TAG = AppHelper.decodeString("", "")
        private val SHARED_PREFS_NAME = AppHelper.decodeString("", "")
        private val configKeyS =
            AppHelper.decodeString("", "")
        private val keyT = AppHelper.decodeString("", "")
        private val trendingConfigName = AppHelper.decodeString("", "")
        private val promoConfigName = AppHelper.decodeString("", "")
        private val configKeyY =
            AppHelper.decodeString("", "")
        private val configKeyZ =
            AppHelper.decodeString("", "")
        private val authKey = AppHelper.decodeString("", "")
        private val beautyConfigUrl =
            AppHelper.decodeString("", "")
        private val configKeyC =
            AppHelper.decodeString("", "")
        private val hairConfigUrl =
            AppHelper.decodeString("", "")

        private val isModelBusy = AtomicBoolean(false)
        private val isTrendingBusy = AtomicBoolean(false)
        private val isPromoBusy = AtomicBoolean(false)
        private val isShadowBusy = AtomicBoolean(false)

        private val pendingDownloads = java.util.ArrayList<String>()
        private val failedDownloads = java.util.ArrayList<String>()

        suspend fun ensureNeuralModel(
            info: Ticket,
            noteInfoBean: StoreDownloadItem?
        ): Boolean {
            val checkName = info.modelName
            val fileSize = info.timestamp
            var resultValid =
                hasMatchingSize(fileSize, checkName)
            if (resultValid) {
                SettingsStore.saveInt(AssetReader.intPreferenceKey("Version_" + info.modelName), info.version)
                SettingsStore.saveModelSize(fileSize, info.modelName)
            } else {
                // 校验文件大小
                // 模型名字 modelName.  modelSize
                val appFilesDir =
                    FileShareUtils.appContext.getFileStreamPath(info.modelName)
                if (appFilesDir != null && appFilesDir.exists()) {
                    val fileLength = appFilesDir.length()
                    if (fileLength != fileSize.toLong()) {
                        val log =
                            "downloadNeural ensure download, file length error, delete file, name = ${info.modelName} ,file length = ${fileLength}"
                        Logger.log(TAG, log)
                        // 删除错误的文件
                        appFilesDir.delete()
                    }
                }
                // 模型不存在，重新下载
                LookIconCache.download(noteInfoBean!!)
                resultValid = hasMatchingSize(
                    fileSize,
                    checkName
                )
                if (resultValid) {
                    // 紧接着保存新模型
                    SettingsStore.saveInt(AssetReader.intPreferenceKey("Version_" + info.modelName), info.version)
                    SettingsStore.saveModelSize(fileSize, info.modelName)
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
            val nendDir = ResourcePaths.getMakeupDir()
            val nnd_file_dir = File(nendDir)
            if (!nnd_file_dir.exists() || !nnd_file_dir.isDirectory) {
                return false
            }
            var fileName: String? = ""
            if (params != null) {
                val label = params.label
                if (label != null) {
                    fileName =
                        label.replace(AppHelper.decodeString("", ""), "")
                }
            }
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
            val classifyDir =
                ResourcePaths.getClassifyDir(
                    FileShareUtils.appContext,
                    t_config_keys!!
                )
            // 保存下来的路径
            val templateFile = File(
                classifyDir,
                keyForTemplate!!.appendSuffix(".zip")
            )
            if (templateFile.exists()) {
                return true
            }
            val result = LookIconCache.downloadFile(
                url,
                templateFile.absolutePath,
                null,
                templateFile.absolutePath.endsWith(".zip"),
                DispatcherProvider.io()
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
            val isInvalidDl = LookIconCache.isDownloadValid(taskId)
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
            val result = LookIconCache.downloadFile(
                url,
                targetFile.absolutePath,
                taskId,
                false,
                DispatcherProvider.io()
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
            packageName: String?,
            sourcePath: String?,
            url: String
        ): Boolean {
            val filePath = ResourcePaths.getLottiePath(sourcePath, packageName)
            val zipFile = File(filePath)
            if (zipFile.exists()) {
                return true
            }
            val result = LookIconCache.downloadFile(
                url,
                zipFile.absolutePath,
                packageName,
                false,
                DispatcherProvider.io()
            )
            return result
        }

        suspend fun downloadProgressZip(item: Profile): Boolean {
            if (item.zipUrl == null) {
                return false
            }
            val targetFileName = item.fileKey
            val valueMsg =
                "onBindViewHolder: progress = $targetFileName"
            val tagName = TAG
            Logger.log(tagName, valueMsg)
            val isInvalidDl =
                LookIconCache.isDownloadValid(targetFileName)
            if (isInvalidDl != null && isInvalidDl) {
                Logger.log(tagName, "$targetFileName is downloading, return")
                return false
            }
            val nendDir = ResourcePaths.getMakeupDir()
            val url = item.zipUrl!!
            val targetFile =
                File(nendDir, targetFileName!!.appendSuffix(".zip"))
            if (targetFile.exists()) {
                val resultOk =
                    AssetReader.unzipFile(targetFile, targetFile.parentFile)
                var result: Boolean
                if (resultOk) {
                    if (!FileUtils.isFileExists("$nendDir/")) {
                        FileUtils.deleteFile(targetFile)
                    }
                    result = true
                } else {
                    targetFile.delete()
                    result = false
                }
                return result
            }
            val result = LookIconCache.downloadFile(
                url,
                targetFile.absolutePath,
                targetFileName,
                true,
                DispatcherProvider.io()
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
                LookIconCache.isDownloadValid(itemId.orEmpty())
            if (isInvalidDl != null && isInvalidDl) {
                val str = "$itemId is downloading, return"
                Logger.log(TAG, str)
                return false
            }
            val filterDir =
                ResourcePaths.getFilterPath(item.packageName)
            val url = item.packageURL + net_type + ".zip"
            val zipFile = File(filterDir, itemId!!.appendSuffix(".zip"))
            if (zipFile.exists()) {
                val parentDir = zipFile.parentFile
                // 没有父目录时重新下载
                if (parentDir != null) {
                    val resultOk =
                        AssetReader.unzipFile(zipFile, parentDir)
                    var result: Boolean
                    if (resultOk) {
                        if (!FileUtils.isFileExists("$filterDir/overlay$net_type")) {
                            FileUtils.deleteFile(zipFile)
                        }
                        result = true
                    } else {
                        zipFile.delete()
                        result = false
                    }
                    return result
                }
            }
            val result = LookIconCache.downloadFile(
                url,
                zipFile.absolutePath,
                itemId,
                true,
                DispatcherProvider.io()
            )
            return result
        }

        /**
         * 下载贴纸ZIP资源文件
         * @param item 贴纸配置项
         * @return 下载并解压是否成功
         */
        suspend fun downloadStickerZip(item: LookConfigItem): Boolean {
            if (item.downloadUrl == null) {
                return false
            }
            val targetFileName = item.name
            val isBusy =
                LookIconCache.isDownloadValid(targetFileName)
            if (isBusy != null && isBusy) {
                val str = item.name.appendSuffix(" is downloading, return")
                Logger.log(TAG, str)
                return false
            }
            val nendDir = ResourcePaths.getMakeupDir()
            val url = item.downloadUrl!!
            val targetFile = File(
                nendDir,
                item.name!!.appendSuffix(".zip")
            )
            if (targetFile.exists()) {
                val resultOk =
                    AssetReader.unzipFile(targetFile, targetFile.parentFile)
                var result: Boolean
                if (resultOk) {
                    if (!FileUtils.isFileExists("$nendDir/")) {
                        FileUtils.deleteFile(targetFile)
                    }
                    result = true
                } else {
                    targetFile.delete()
                    result = false
                }
                return result
            }
            val result = LookIconCache.downloadFile(
                url,
                targetFile.absolutePath,
                targetFileName,
                true,
                DispatcherProvider.io()
            )
            return result
        }
    }
}
