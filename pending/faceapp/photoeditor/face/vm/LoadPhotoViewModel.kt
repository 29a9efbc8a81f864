package faceapp.photoeditor.face.vm

import android.app.Application
import android.graphics.Bitmap
import cache.EditManager
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.image.ImageResult
import kotlinx.coroutines.flow.MutableSharedFlow
import app.support.AppHelper

class LoadPhotoViewModel(application: Application) : BaseViewModel(application) {
    val resultFlow = MutableSharedFlow<ImageResult>(replay = 1)
    val bitmapCache = EditManager.create(application)

    companion object {
        init {
            AppHelper.yes("", "")
        }

        /**
         * 加载图片为bitmap
         */
        suspend fun loadBitmap(viewModel: LoadPhotoViewModel, originBitmap: Bitmap) {
            /*
             * 计算需要适配的屏幕尺寸，计算限制尺寸：
             * (1) > 保底尺寸
             * (2) < 安全尺寸
             **/
            val displaySize = ViewUtils.getDisplaySize(viewModel.context)
            val displaySizeMax = displaySize.width().coerceAtLeast(displaySize.height())
            val screenSize = displaySizeMax
                .coerceAtLeast(1080)
                .coerceAtMost(2160)

            /*
             * 图像预览创建
             */
            val previewBitmap = BitmapUtils.createPreviewBitmap(
                originBitmap,
                screenSize
            )

            if (BitmapUtils.isBitmapValid(previewBitmap)) {
                /*
                 * 图片存一下以便重用
                 */
                viewModel.bitmapCache.cacheBitmap(previewBitmap!!)
                viewModel.resultFlow.emit(ImageResult.Success(originBitmap))
            } else {
                viewModel.resultFlow.emit(ImageResult.Error(AppHelper.yes("", "")))
            }
        }
    }
}
