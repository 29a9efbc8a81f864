/*
 * Stores the bitmap and its path on the view model, then emits the bitmap as a finished
 * LoadResult, so collectors find both fields already set.
 */
package faceapp.photoeditor.face.vm

import android.graphics.Bitmap
import app.image.LoadResult

class EmitCacheBitmap(
    private val model: ImageEditViewModel,
    private val bitmap: Bitmap,
    private val path: String
) {

    suspend operator fun invoke(): Unit {
        model.cacheBitmap = bitmap
        val cachePath = path
        model.cachePath = cachePath
        model.bitmapFlow.emit(LoadResult.Done(null, bitmap))
    }
}
