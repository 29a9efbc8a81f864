package app.imageedit

import app.image.BitmapStore

/**
 * ImageLooksFragment.SavePhotoLooksCoroutine()
 */
internal suspend fun ImageLooksFragment.SavePhotoLooksCoroutine() {
    isApplying = true
    val r = lookRenderer.value
    // Renderer inputs are all assigned before `save`, which renders with them.
    r.eglContext = mBinding.textureView.eglContext
    r.bitmap = BitmapStore.bitmap
    r.layers = lookLayers
    r.shapes = lookParams
    // A selected index outside `lookStates` falls back to null params instead of aborting the
    // save.
    r.params = try {
        lookStates[viewModel.selectedIndex].transformState
    } catch (ignored: Exception) {
        null
    }
    // save
    r.save(false)
}
