package faceapp.photoeditor.face.vm

import android.app.Application
import android.graphics.Bitmap
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import edit.EditManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.image.ImageResult
import app.support.AppHelper

class PortraitViewModel(
    application: Application
) : BaseViewModel(application) {

    private val faceDetector: EditManager = EditManager.SaveParams.create(application)

    private val _resultFlow = MutableSharedFlow<ImageResult<Bitmap>>(
        replay = 1
    )

    val resultFlow: Flow<ImageResult<Bitmap>>
        get() = _resultFlow

    companion object{
        val TAG = AppHelper.decodeString("", "")
    }

    suspend fun processBitmap(bitmap: Bitmap) {
        var displaySize = ViewUtils.getDisplaySize(context)
        val displayWidth = displaySize.width()
        val displayHeight = displaySize.height()
        // 根据屏幕最大边动态调整检测用图片尺寸
        val maxDisplaySize = maxOf(displayWidth, displayHeight, 1080).coerceAtMost(2160)
        val displayBitmap = BitmapUtils.scaleBitmap(bitmap, maxDisplaySize)
        if (!BitmapUtils.isValid(displayBitmap)) {
           _resultFlow.emit(ImageResult.Error<Bitmap>(AppHelper.decodeString("", ""),))
        } else {
            faceDetector.process(displayBitmap!!)
            _resultFlow.emit(ImageResult.Success<Bitmap>(bitmap))
        }
    }
}
