package app.face.coroutines

import android.graphics.Bitmap
import android.text.TextUtils
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.BitmapUtils
import app.image.StorageUtils
import app.media.Logger
import app.media.RandomUtils
import app.util.AppUtils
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
    // An invalid source bitmap reports error 1031 before any progress is sent.
    if (!BitmapUtils.isBitmapValid(originalBitmap)) {
        viewModel.sendError(scope, 1031, "orgBmp is null")
        return
    }

    var objectKey = objectKeyValue
    // Progress values are random within rising bands: 10-20, 20-25, 30-40, then 50-55.
    val firstStep = RandomUtils.randomInRange(10, 20)
    viewModel.sendProgress(scope, firstStep)
    StorageUtils.getStorageReference()
    Analytics.track(
        viewModel.page, PageType.RemoveClick, "Remove+Load", true
    )
    // An empty key means the original is not uploaded yet; a given key reuses the earlier upload
    // and skips this block.
    if (TextUtils.isEmpty(objectKey)) {
        // 上传压缩后的原图
        val compressedFile = BitmapUtils.scaleAndSave(
            originalBitmap, AppUtils.getCompressedDir()
        )
        objectKey = StorageUtils.buildTimestampedPath("facepic_inpaint/upload/", "_0.jpg")
        val upload1File = File(AppUtils.getCompressedDir())
        // Only when saving failed and no file exists at the path is this an error.
        if (!compressedFile && !upload1File.exists()) {
            Logger.log("ImageEditViewModel", "compressedFile not exists")
            viewModel.sendError(scope, 1031, "upload_error")
            return
        }

        val secondStep = RandomUtils.randomInRange(20, 25)
        viewModel.sendProgress(scope, secondStep)

        val ret = StorageUtils.uploadFile(AppUtils.getCompressedDir(), objectKey)
        // Any nonzero upload code is passed straight through as the error code.
        if (ret != 0) {
            viewModel.sendError(scope, ret, "upload_error")
            return
        }
    }
    // Guards the key after the branch above; it is thrown, not sent as an error event.
    if (TextUtils.isEmpty(objectKey)) {
        throw IllegalArgumentException("objectKey is empty")
    }

    val maskFileSuccess =
        BitmapUtils.scaleAndSave(maskBitmap!!, AppUtils.getMaskDir())

    val thirdStep = RandomUtils.randomInRange(30, 40)
    viewModel.sendProgress(scope, thirdStep)

    val upload2File = File(AppUtils.getMaskDir())
    // A zero-length mask file is rejected even if saving reported success.
    if ((!maskFileSuccess && !upload2File.exists()) || upload2File.length() == 0L) {
        Logger.log("ImageEditViewModel", "maskFile not exists")
        viewModel.sendError(scope, 1031, "upload_error")
        return
    }

    // 上传 mask 文件
    val maskKey = StorageUtils.buildPath("facepic_inpaint/upload/")

    // The mask goes to a separate key in the same upload folder as the original.
    val ret = StorageUtils.uploadFile(AppUtils.getMaskDir(), maskKey)
    if (ret != 0) {
        viewModel.sendError(scope, ret, "upload_error")
        return
    }

    val fourStep = RandomUtils.randomInRange(50, 55)
    viewModel.sendProgress(scope, fourStep)
    val response: String =
        ImageEditViewModel.removeServer(viewModel, scope, objectKey!!, maskKey)
    // An empty response sends no result and no error.
    if (response.isNotEmpty()) {
        viewModel.sendResult(scope, response, objectKey)
    }
}
