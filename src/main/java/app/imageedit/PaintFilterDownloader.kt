package app.imageedit

import app.config.ResourcePaths
import app.config.StoreBean
import app.download.DownloadSourceFactory
import app.flow.AssetReader
import app.media.FileUtils
import app.media.Logger
import app.store.neural.DownloadManager
import kotlinx.coroutines.CoroutineScope
import java.io.File

suspend inline fun CoroutineScope.PaintFilterDownloader(
    lutBean: StoreBean,
    targetFrag: ImageMakeupPaintFragment
) {

    val u = targetFrag

    ResourcePaths.initDataDir()
    val saveDir = "${ResourcePaths.getDataDir()}/.paint/"

    val bitmapName = saveDir + lutBean.packageName + ".jpg"

    val bitmapFile = File(bitmapName)
    val onInflateStampBitmap = ApplyStampBitmap(u, bitmapName)
    u.getPaintBinding().paintView.setEnableTouch(false)

    if (bitmapFile.exists()) {
        onInflateStampBitmap()
        return
    }

    val isDownloadOk = if (lutBean.packageName.isEmpty() || lutBean.packageURL == null) {
        false
    } else if (DownloadManager.isDownloadValid(lutBean.packageName) == true) {
        val message = "${lutBean.packageName} is downloading, return"
        Logger.log(u.logTag, message)
        false
    } else {
        ResourcePaths.initDataDir()
        val dataDir = ResourcePaths.getDataDir()

        val resDirectory = "$dataDir/.paint/"

        val downloadUrl = lutBean.packageURL!!
        val filterZip = File(resDirectory, "${lutBean.packageName}.zip")
        val unzipDir = filterZip.parentFile
        if (filterZip.exists() && unzipDir != null) {
            val unzipOk = AssetReader.unzipFile(filterZip, unzipDir)
            if (unzipOk) {
                if (!FileUtils.fileExists(resDirectory + "/" + lutBean.packageName)) {
                    FileUtils.deleteRecursively(filterZip)
                }
                true
            } else {
                filterZip.delete()
                false
            }
        } else {
            DownloadManager.download(
                downloadUrl,
                filterZip.absolutePath,
                lutBean.packageName,
                true,
                DownloadSourceFactory.create()
            )
        }
    } as Boolean

    u.binding.root.postDelayed(NotifyAdaptersRunnable(u), 100)

    if (isDownloadOk) {
        onInflateStampBitmap()
    }
}
