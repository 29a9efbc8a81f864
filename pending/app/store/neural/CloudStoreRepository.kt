package app.store.neural

import app.analytics.Analytics
import app.analytics.PageType
import app.beauty.color.AppUtils
import app.config.Ticket
import app.media.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CloudStoreRepository {
    inner class ModelFilter<T> : FlowCollector<List<Ticket>> {
        override suspend fun emit(value: List<Ticket>) {
            // Tickets with subType 4 or 5 are dropped before the list reaches filterModels.
            val list = value.filter { it.subType !in listOf(4,5) }
            filterModels(filter = list)
        }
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
        // The final flag comes from isAllSuccess and replaces whatever downloadModel accumulated
        // into success.
        if (isAllSuccess()) {
            success.element = true
            Analytics.report(AppUtils.context, PageType.NEURAL_DOWNLOAD, "下载成功", true)
        } else {
            success.element = false
            Analytics.report(AppUtils.context, PageType.NEURAL_DOWNLOAD, "下载失败", true)
        }
        // isDownloading is cleared only after the outcome has been reported.
        isDownloading.set(false)
    }

    private suspend fun downloadModel(index: Int, modelBean: Ticket, success: Ref.BooleanRef) {
        // A model that is already up to date is skipped and leaves success unchanged.
        if (isUpToDate(modelBean.timestamp, modelBean.packageName)) {
            return
        }
        val modelFile = AppUtils.context.getFileStreamPath(modelBean.packageName)
        // Any existing file is removed so the new download never mixes with stale content.
        if (modelFile.exists()) {
            modelFile.delete()
        }
        val request = DownloadRequest(
            remote = AppUtils.resolvePath(modelBean.packageURL!!)!!,
            local = modelFile.absolutePath,
            packageName = modelBean.packageName,
            needUnZip = false,
        )

        val downloadSuccess = FileDownloader.download(request)
        if (!downloadSuccess) {
            if (modelFile.exists() && modelFile.length() != modelBean.timestamp) {
                Logger.e("CloudStoreRepository", "downloadNeural file length error, delete file, index = $index, name = ${modelBean.packageName} ,file length = ${modelFile.length()}")
                modelFile.delete()
            }
            // 重试一次
            FileDownloader.download(request)
            Logger.e("CloudStoreRepository", "downloadNeural retry, index = $index, name = ${modelBean.packageName} ,file length = ${modelFile.length()}")
        }
        // Verification decides the outcome whatever the download calls returned.
        val realSuccess = verifyModel(modelBean, request)
        // Results are combined with AND, so once one model fails, success stays false.
        success.element = success.element && realSuccess
    }
}
