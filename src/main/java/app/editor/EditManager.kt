package app.editor

import android.graphics.Bitmap
import app.image.CacheableBitmap
import faceapp.photoeditor.face.vm.ImageEditViewModel

/**
 * The editor's pictures as the save managers see them: the current picture they render from, the
 * full-size result that becomes the current one, its display-size preview and the preview's cache.
 */
class EditManager(private val viewModel: ImageEditViewModel) {
    private var previewCache: CacheableBitmap? = null

    fun getCurrentBitmap(): Bitmap? = viewModel.currentBitmap

    @JvmOverloads
    fun setOriginalBitmap(bitmap: Bitmap, preview: Boolean = true) {
        viewModel.currentBitmap = bitmap
    }

    fun setPreviewBitmap(bitmap: Bitmap) {
        viewModel.previewBitmap = bitmap
    }

    fun getPreviewCache(): CacheableBitmap? = previewCache

    fun setPreviewCache(cache: CacheableBitmap) {
        previewCache = cache
    }
}
