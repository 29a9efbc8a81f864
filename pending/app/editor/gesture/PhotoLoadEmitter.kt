package app.editor.gesture

import app.bitmap.FileShareUtils
import app.image.ImageResult
import app.media.Logger
import faceapp.photoeditor.face.activity.ImageEditActivity
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoLoadEmitter(private val activity: ImageEditActivity) : FlowCollector<ImageResult> {

    override suspend fun emit(value: ImageResult) {
        when (value) {
            is ImageResult.Success -> {
                val vm = activity.loadPhotoViewModel
                val stateBitmap = vm.bitmapCache.getBitmap()
                try {
                    val imageEditViewModel = activity.vm
                    imageEditViewModel.originalBitmap = stateBitmap
                    imageEditViewModel.clearCaches = stateBitmap?.copy(stateBitmap.config, true)
                    imageEditViewModel.clearFavorites = stateBitmap?.copy(stateBitmap.config, true)
                    activity.onPhotoLoaded(value.bitmap)
                } catch (error: OutOfMemoryError) {
                    System.gc()
                    Logger.log(activity.TAG5, "OOM occurred when setOrgBitmap, return")
                    activity.finish()
                }
            }

            is ImageResult.Error -> {
                activity.onLoadFailed()
                Logger.log(activity.TAG5, "load photo fail!! ${activity.path}")
                FileShareUtils.recordError(IllegalStateException("load photo fail!!!"))
                activity.finish()
            }

            else -> Unit
        }
    }

}
