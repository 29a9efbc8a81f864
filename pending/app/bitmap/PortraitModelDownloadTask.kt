package app.bitmap

import app.config.Ticket
import app.lookup.SettingsStore
import app.store.neural.LookIconCache
import app.store.neural.LottieDownloadManager
import app.support.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tasks.TaskDispatchers

class PortraitModelDownloadTask(
    private val modelBean: Ticket,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        val isPortraitSeg = modelBean.packageName == "portrait_seg"
        val needDownload = if (isPortraitSeg) {
            !LottieDownloadManager.ResourceStore.hasEntry(
                LottieDownloadManager.modelKeys,
                "portrait_seg"
            )
        } else {
            !LottieDownloadManager.ResourceStore.hasEntry(
                LottieDownloadManager.modelKeys,
                "portrait_matting"
            )
        }
        if (needDownload) {
            SettingsStore.putSize(modelBean.timestamp, modelBean.packageName)
            val destPath =
                AppContext.context!!.getFileStreamPath(modelBean.packageName).absolutePath
            val packageName = modelBean.packageName
            val downloadUrl = AppContext.resolvePath(modelBean.downloadUrl!!)!!
            AppHelper.decodeString("", "")
            AppHelper.decodeString("", "")
            if (!scope.isActive) return
            LookIconCache.downloadFile(
                downloadUrl,
                destPath,
                packageName,
                false,
                TaskDispatchers.default()
            )
        }
    }
}
