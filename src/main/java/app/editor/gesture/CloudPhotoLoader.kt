package app.editor.gesture

import android.content.Intent
import android.net.Uri
import app.bitmap.FileShareUtils
import app.media.Logger
import app.media.MediaInfo
import app.media.normalizePath
import faceapp.photoeditor.face.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudPhotoLoader(
    private val intent: Intent,
    private val activity: MainActivity,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Run as a coroutine of the home screen: loads the shared photo. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    suspend fun load() {
        var mediaInfo: MediaInfo? = null
        withContext(Dispatchers.IO) {
            val fixPath = intent.getStringExtra("EXTRA_KEY_FILE_PATH").normalizePath()
            var useUri = Uri.parse(fixPath)
            try {
                activity.grantUriPermission(
                    "faceapp.photoeditor.face.faceedit.faceeditor",
                    useUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (error: Exception) {
                error.printStackTrace()
                Logger.log(
                    activity.tag,
                    "Photo grantUriPermission Exception : $useUri"
                )
                // 授权失败时再规范化一次路径后重试
                useUri = Uri.parse(fixPath.normalizePath())
                try {
                    activity.grantUriPermission(
                        "faceapp.photoeditor.face.faceedit.faceeditor",
                        useUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (localError: Exception) {
                    Logger.log(
                        activity.tag,
                        "Photo grantUriPermission Exception1 : $useUri"
                    )
                    localError.printStackTrace()
                }
            }
            // 根据uri解析媒体文件信息
            mediaInfo = FileShareUtils.parseMediaInfo(useUri)
            Logger.log(activity.tag, "filePath = $useUri， MediaFileInfo = $mediaInfo")
            Logger.log(activity.tag, "share path=$mediaInfo")
            if (mediaInfo == null) {
                Logger.log(activity.tag, "file not found exception")
            }
            // 切换到主线程跳转至图片编辑页面
            withContext(Dispatchers.Main) {
                Logger.log(activity.tag, "从分享入口进入图片编辑页面")
                activity.showImageEditActivity(mediaInfo, "MAIN", -1)
            }
        }
    }
}
