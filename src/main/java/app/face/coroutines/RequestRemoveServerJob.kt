/*
 * Runs region removal for a photo and a mask: it writes each to a file in the app cache, uploads
 * both to storage, asks removeServer for a result, and hands a non-empty response to sendResult.
 * Progress is reported at random values drawn from rising ranges, from 10–20 up to 50–55. Each
 * failed check sends an error through the view model and stops. When a non-empty object key is
 * passed in, the photo upload is skipped and that key is reused.
 */
package app.face.coroutines

import android.graphics.Bitmap
import android.text.TextUtils
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.BitmapUtils
import app.image.StorageUtils
import app.media.Logger
import app.media.RandomUtils
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

// 区域移除服务计划
suspend fun requestRemoveServer(
    scope: CoroutineScope,
    originalBitmap: Bitmap,
    viewModel: ImageEditViewModel,
    objectKeyValue: String?,
    maskBitmap: Bitmap?
) {
    if (!BitmapUtils.isBitmapValid(originalBitmap)) {
        viewModel.sendError(scope, 1031, "orgBmp is null")
        return
    }

    var objectKey = objectKeyValue
    val firstStep = RandomUtils.randomInRange(10, 20)
    viewModel.sendProgress(scope, firstStep)
    // The photo and the mask go through files in the app's cache before they are uploaded.
    val cacheDir = viewModel.getApplication<android.app.Application>().cacheDir
    val compressedPath = File(cacheDir, "inpaint_src.jpg").absolutePath
    val maskPath = File(cacheDir, "inpaint_mask.png").absolutePath
    Analytics.logEvent(
        viewModel.getApplication(), PageType.RemoveClick, "Remove+Load", true
    )
    if (TextUtils.isEmpty(objectKey)) {
        // 上传压缩后的原图
        val compressedFile = BitmapUtils.scaleAndSave(
            originalBitmap, compressedPath
        )
        objectKey = StorageUtils.buildTimestampedPath("facepic_inpaint/upload/", "_0.jpg")
        val upload1File = File(compressedPath)
        // Both conditions must fail to stop here, so the upload goes ahead if scaleAndSave
        // reported success or a file already exists at that path.
        if (!compressedFile && !upload1File.exists()) {
            Logger.log("ImageEditViewModel", "compressedFile not exists")
            viewModel.sendError(scope, 1031, "upload_error")
            return
        }

        val secondStep = RandomUtils.randomInRange(20, 25)
        viewModel.sendProgress(scope, secondStep)

        val ret = StorageUtils.uploadFile(compressedPath, objectKey)
        if (ret != 0) {
            viewModel.sendError(scope, ret, "upload_error")
            return
        }
    }
    // Unlike the other checks, this one throws instead of calling sendError.
    if (TextUtils.isEmpty(objectKey)) {
        throw IllegalArgumentException("objectKey is empty")
    }

    val maskFileSuccess =
        BitmapUtils.scaleAndSave(maskBitmap!!, maskPath)

    val thirdStep = RandomUtils.randomInRange(30, 40)
    viewModel.sendProgress(scope, thirdStep)

    val upload2File = File(maskPath)
    // An existing but empty mask file also fails, even if scaleAndSave reported success.
    if ((!maskFileSuccess && !upload2File.exists()) || upload2File.length() == 0L) {
        Logger.log("ImageEditViewModel", "maskFile not exists")
        viewModel.sendError(scope, 1031, "upload_error")
        return
    }

    // 上传 mask 文件
    val maskKey = StorageUtils.buildPath("facepic_inpaint/upload/")

    val ret = StorageUtils.uploadFile(maskPath, maskKey)
    if (ret != 0) {
        viewModel.sendError(scope, ret, "upload_error")
        return
    }

    val fourStep = RandomUtils.randomInRange(50, 55)
    viewModel.sendProgress(scope, fourStep)
    val response: String =
        viewModel.removeServer(scope, objectKey!!, maskKey)
    // An empty response sends neither a result nor an error from this function, so no final event
    // follows.
    if (response.isNotEmpty()) {
        viewModel.sendResult(scope, response, objectKey)
    }
}
