package app.editor.gesture

import android.graphics.Bitmap
import app.support.AppHelper
import faceapp.photoeditor.face.activity.ImageEditResultActivity

internal class ImageEditResultErrorHandler(private val activity: ImageEditResultActivity) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val vm = activity.vm
        val binding = activity.imageHolder
        val bitmap: Bitmap = binding.currentBitmap()!!
        val p = activity.imagePath
        val cacheableBitmap = binding.cacheableBitmap
        val pathMatches = (null != cacheableBitmap) &&
            (cacheableBitmap.path?.contains(AppHelper.decodeString("", ""), false) == true)
        vm.saveImage(bitmap, p, pathMatches, !activity.isSaved())
    }
}
