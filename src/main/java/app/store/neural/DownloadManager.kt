package app.store.neural

import android.text.TextUtils
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.FileShareUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import app.download.DownloadSource
import app.download.DownloadSourceFactory
import app.download.EffectSource
import app.flow.AssetReader
import app.media.Logger
import java.io.File
import java.io.FileOutputStream

object DownloadManager {
    private val progressMap = HashMap<String, Int>()

    suspend fun downloadFile(url: String, fileName: String): Boolean {
        return download(url, fileName, null, false, DownloadSourceFactory.create())
    }

    suspend fun downloadItem(item: StoreDownloadItem): Boolean {
        return download(
            item.url,
            item.path,
            item.name,
            item.isZip,
            DownloadSourceFactory.create()
        )
    }

    // 0: 正在下载.  -1: 下载失败.
    fun isDownloadValid(name: String): Boolean? {
        val progress = progressMap[name]
        if (progress == null) {
            return null
        }
        if (progress == -1)
            return false
        return true
    }

    suspend fun download(
        url: String?, fileName: String,
        name: String?,
        isZip: Boolean,
        dataSource: DownloadSource
    ): Boolean {
        if (TextUtils.isEmpty(url)) return false
        var tempFile: File? = null
        try {
            if (name != null) {
                progressMap.put(name, 0)
                Analytics.logEventWithAction(
                    FileShareUtils.appContext,
                    PageType.DOWNLOAD_START, name, true
                )
            }
            val body = dataSource.download(url!!)
            val temp = File(fileName + ".temp")
            tempFile = temp
            val parentFile = temp.parentFile
            if (parentFile != null &&
                !parentFile.exists() && !parentFile.mkdirs()) {
                if (name != null) {
                    progressMap[name] = -1
                    Analytics.logEventWithAction(
                        FileShareUtils.appContext,
                        PageType.DOWNLOAD_FAIL, name, true
                    )
                }
                return false
            }
            val contentLength = body.contentLength()
            FileOutputStream(temp).use { fos ->
                body.source().inputStream().use { inputStream ->
                    val buf = ByteArray(8192)
                    var lastProgress = 0L
                    var totalReadBytes = 0L
                    while (true) {
                        val readCount = inputStream.read(buf)
                        if (readCount < 0) {
                            break
                        }
                        fos.write(buf, 0, readCount)
                        totalReadBytes += readCount

                        // 计算进度
                        val progress = 100 * totalReadBytes / contentLength
                        if (progress - lastProgress > 3) {
                            delay(100)
                            lastProgress = progress
                            if (name != null) {
                                progressMap[name] = progress.toInt()
                            }
                        }
                    }
                    runCatching { inputStream.close() }
                    runCatching { inputStream.close() }
                }
            }
            val fileNamePartRawPath = File(fileName)
            temp.renameTo(fileNamePartRawPath)
            if (isZip) {
                if (!AssetReader.unzipFile(fileNamePartRawPath, parentFile)) {
                    if (name != null) {
                        progressMap[name] = -1
                        Analytics.logEventWithAction(
                            FileShareUtils.appContext,
                            PageType.DOWNLOAD_FAIL, name, true
                        )
                    }
                    return false
                }
            }
            if (name != null) {
                progressMap.remove(name)
                Analytics.logEventWithAction(
                    FileShareUtils.appContext,
                    PageType.DOWNLOAD_SUCCESS, name, true
                )
            }
            Logger.log("DownloadManager",
                "download success, file length = " + fileNamePartRawPath.length() + ", name = " + name)
            return true
        } catch (e: CancellationException) {
            tempFile?.delete()
            if (name != null) {
                progressMap.remove(name)
            }
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            tempFile?.delete()
            if (name != null) {
                progressMap.put(name, -1)
                Analytics.logEventWithAction(
                    FileShareUtils.appContext,
                    PageType.DOWNLOAD_FAIL, name, true
                )
            }
            return false
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            tempFile?.delete()
            if (name != null) {
                progressMap.put(name, -1)
                Analytics.logEventWithAction(
                    FileShareUtils.appContext,
                    PageType.DOWNLOAD_FAIL, name, true
                )
            }
            return false
        }
    }

    // overwriteFile: 下载完成后删除文件
    suspend fun downloadEffect(
        url: String?, fileName: String, name: String?,
        isZip: Boolean, overwriteFile: Boolean, dataSource: EffectSource
    ): Boolean {
        if (TextUtils.isEmpty(url)) return false
        var tempFile: File? = null
        try {
            if (name != null) {
                progressMap.put(name, 0)
            }
            Logger.log("downloadEffect", "downloadEffect : ${url}")
            val body = dataSource.download(url!!)
            val temp = File(fileName + ".temp")
            tempFile = temp
            val parentFile = temp.parentFile
            if (parentFile != null &&
                !parentFile.exists() && !parentFile.mkdirs()) {
                if (name != null) {
                    progressMap.put(name, -1)
                }
                return false
            }
            val contentLength = body.contentLength()
            FileOutputStream(temp).use { fos ->
                body.source().inputStream().use { inputStream ->
                    val buf = ByteArray(8192)
                    var lastProgress = 0L
                    var totalReadBytes = 0L
                    while (true) {
                        val readCount = inputStream.read(buf)
                        if (readCount < 0) {
                            break
                        }
                        fos.write(buf, 0, readCount)
                        totalReadBytes += readCount

                        // 计算进度
                        val progress = 100 * totalReadBytes / contentLength
                        if (progress - lastProgress > 3) {
                            delay(100)
                            lastProgress = progress
                            if (name != null) {
                                progressMap.put(name, progress.toInt())
                            }
                        }
                    }
                    runCatching { inputStream.close() }
                    runCatching { inputStream.close() }
                }
            }
            val fileNamePartRawPath = File(fileName)
            temp.renameTo(fileNamePartRawPath)
            Logger.log("downloadEffect", "fileName : ${fileNamePartRawPath}")
            if (isZip) {
                if (!AssetReader.unzipFile(fileNamePartRawPath, parentFile)) {
                    if (name != null) {
                        progressMap.put(name, -1)
                    }
                    return false
                }
            }
            if (name != null) {
                progressMap.remove(name)
            }
            Logger.log("DownloadManager",
                "download success, file length = " + fileNamePartRawPath.length() + ", name = " + name)

            if (overwriteFile) {
                fileNamePartRawPath.delete()
            }
            return true
        } catch (e: CancellationException) {
            tempFile?.delete()
            if (name != null) {
                progressMap.remove(name)
            }
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            tempFile?.delete()
            if (name != null) {
                progressMap.put(name, -1)
            }
            return false
        }
    }
}
