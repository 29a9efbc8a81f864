package faceapp.photoeditor.face.vm

import app.analytics.Analytics
import app.analytics.PageType
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import app.bitmap.BitmapUtils
import app.bitmap.FileShareUtils
import app.config.ResourcePaths
import app.portrait.listeners.CoroutineUtils
import app.store.neural.DownloadManager
import config.RemoteConfig
import app.portrait.Portrait
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import java.io.File
import java.net.ConnectException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import app.media.Logger
import app.media.RandomUtils
import org.json.JSONException
import app.image.PortraitResult
import app.support.AppHelper
import util.AppUtils

class PortraitSelectViewModel(
    private val application: Application
) : BaseViewModel(application) {

    private val _eventFlow = MutableSharedFlow<PortraitResult>()
    val eventFlow = _eventFlow as SharedFlow<PortraitResult>

    private var requestKey = ""

    var photoName: String = "" //补充上传图片名称（写入数据库用）
    var sourceId: String = ""
    var faceIndex: Int = 0
    private var retryCount: Int = 0
    var pendingJob: Job? = null
    private var cacheDir: String? = null


    /**将图片上传至云端 */
    suspend fun requestEdit(pFlow: CoroutineScope, srcBitPath: String): String {
        if (!pFlow.isActive) return ""
        emitStatus(pFlow, RandomUtils.randomInRange(45, 50))
        try {
            //分析数据
            val detectResult = CoroutineUtils.instance ?: return ""
            val face = detectResult.faces[faceIndex]
            val rectStr = with(face.rect) {
                "$left,$top,$right,$bottom,${face.score}"
            }
            val faceEntity = mapOf(
                AppHelper.decodeString("", "") to srcBitPath,
                AppHelper.decodeString("", "") to photoName,
                AppHelper.decodeString("", "") to rectStr,
                AppHelper.decodeString("", "") to face.landmarks.joinToString(
                    AppHelper.decodeString("", "")
                )
            )

            requestKey = srcBitPath

            // 发送网络请求
            val result = AppUtils.createCloudEffectApi()
                .request(AppHelper.decodeString("", ""), faceEntity)
            when (result.status) {
                AppHelper.decodeString("", "") -> {

                    Analytics.logEventWithAction(
                        application,
                        PageType.Face_Fail,
                        AppHelper.decodeString("", ""),
                        true
                    )
                    emitError(
                        pFlow,
                        1026,
                        result.error?.message.orEmpty()
                    )
                }
                AppHelper.decodeString("", "") -> {
                    Analytics.logEventWithAction(
                        application,
                        PageType.Face_Fail,
                        AppHelper.decodeString("", ""),
                        true
                    )
                    emitError(pFlow, 1030, AppHelper.decodeString("", ""))
                }
                AppHelper.decodeString("", "") -> {
                    val fileUrl = result.error?.code
                    retryCount = 0
                    emitStatus(pFlow, RandomUtils.randomInRange(50, 55))
                    return fileUrl ?: "".also {
                        emitError(
                            pFlow,
                            1280,
                            AppHelper.decodeString("", "")
                        )
                    }
                }
                else -> {
                    Analytics.logEventWithAction(
                        application,
                        PageType.Face_Fail,
                        AppHelper.decodeString("", ""),
                        true
                    )
                    emitError(pFlow, 1280, "request error:$result")
                }
            }
            return ""
        } catch (e: Exception) {
            if (e is CancellationException)
                return ""
            e.printStackTrace()
            if (e is TimeoutException || e is JSONException || e is ConnectException) {
                Logger.e(
                    AppHelper.decodeString("", ""),
                    "$srcBitPath request exception: ${e.message ?: AppHelper.decodeString("", "")}"
                )
            }
            if (pFlow.isActive) {
                emitError(pFlow, 1029, "request error:${e.message}")
                if (e is JSONException) {
                    Analytics.logEventWithAction(
                        application,
                        PageType.Face_Fail,
                        AppHelper.decodeString("", ""),
                        true
                    )
                }
            }
        }
        return ""
    }

    /**将预览图片保存到缓存目录 */
    fun saveBitmapToCache(srcBit: Bitmap?): String {
        var savedPath = ""
        if (BitmapUtils.isBitmapValid(srcBit)) {
            var tempBit: Bitmap? = srcBit!!
            val maxEdgeLength = 1920f
            val matrix = Matrix()
            AppHelper.decodeString("", "")
            AppHelper.decodeString("", "")
            if (!BitmapUtils.isBitmapValid(tempBit)) {
                tempBit = null
            } else {
                val scaleWidth = tempBit!!.width
                val scaleHeight = tempBit.height
                if (scaleWidth > maxEdgeLength || scaleHeight > maxEdgeLength) {
                    // 计算等比缩放比例
                    val scale = minOf(
                        maxEdgeLength / scaleWidth,
                        maxEdgeLength / scaleHeight
                    )
                    matrix.preScale(scale, scale)
                    tempBit = BitmapUtils.scaleBitmap(tempBit, scale, scale, false)
                }
            }
            if (cacheDir == null) {
                cacheDir = ResourcePaths.getDataDir() + "/.cache" + "/edit"
                val dir = File(cacheDir!!)
                if (!dir.exists()) dir.mkdirs()
            }
            val filePath = "${cacheDir!!}${File.separator}${UUID.randomUUID().hashCode()}"
            if (BitmapUtils.compressToFile(tempBit, filePath)) {
                savedPath = filePath
            }
        }
        return savedPath
    }

    /**下载云端生成的预设 */
    suspend fun loadPortraitFiles(pFlow: CoroutineScope, fileUrl: String) {
        //检查重试次数
        if (retryCount < 60) {
            if (!pFlow.isActive) return
            val currentTime = System.currentTimeMillis()
            //目标路径 + 文件名
            val portraitDir = ResourcePaths.getDataDir() + "/.cache" + "/portrait" + "/$currentTime/"
            val filePath = portraitDir + photoName
            val file = File(filePath)
            val url = RemoteConfig.getString("server_url", "") + "img/" + fileUrl
            val containsMarker = url.contains(AppHelper.decodeString("", ""))
            AppHelper.decodeString("", "")
            AppHelper.decodeString("", "")
            val downloaded = DownloadManager.downloadEffect(
                url, file.absolutePath, photoName, containsMarker,
                true,
                AppUtils.createCloudEffectApi()
            )
            if (downloaded) {
                File(portraitDir)
                    .listFiles()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { files ->
                        //执行缓存操作
                        ArrayList<Portrait>().apply {
                            AppHelper.decodeString("", "")
                            var index = 0
                            files.forEach { file ->
                                add(
                                    Portrait(
                                        "$photoName${index++}",
                                        file.absolutePath,
                                        photoName,
                                        sourceId,
                                        currentTime,
                                        files.size,
                                        "",
                                        "",
                                        0
                                    )
                                )
                            }
                        }.also(PortraitRecordDao::insertAll)
                    }
                    ?.let { _eventFlow.emit(PortraitResult.Done(fileUrl, it)) }
                    ?: emitError(
                        pFlow,
                        1028,
                        AppHelper.decodeString("", "")
                    )
            } else {
                var progress = ++retryCount
                progress = RandomUtils.randomInRange(progress, progress + 5) + 60
                emitStatus(pFlow, progress.coerceAtMost(99))
                //进行下次下载请求
                loadPortraitFiles(pFlow, fileUrl)
            }
        } else {
            //超过重试次数则取消
            if (!pFlow.isActive) return
            Logger.e(
                AppHelper.decodeString("", ""),
                "$requestKey $fileUrl ${application.packageName}:${AppHelper.getVersionCode(application)}->\u8d85\u51fa\u6700\u957f\u7b49\u5f85\u65f6\u95f4"
            )
            Analytics.logEventWithAction(
                application,
                PageType.Face_Process,
                AppHelper.decodeString("", ""),
                true
            )
            _eventFlow.emit(PortraitResult.Error(1028,
                AppHelper.decodeString("", "")
            ))
        }
    }

    suspend fun emitError(pFlow: CoroutineScope, code: Int, info: String) {
        if (pFlow.isActive) _eventFlow.emit(PortraitResult.Error(code, info))
    }

    suspend fun emitStatus(pFlow: CoroutineScope, progress: Int) {
        if (pFlow.isActive) _eventFlow.emit(PortraitResult.Progress(progress))
    }
}
