/*
 * Marks the looks fragment as applying and loads the look renderer with the texture view's GL
 * context, bitmap, layers, shapes and selected transform state. It then saves.
 */
package app.imageedit


/**
 * ImageLooksFragment.SavePhotoLooksCoroutine()
 */
internal suspend fun ImageLooksFragment.SavePhotoLooksCoroutine() {
    isApplying = true
    val r = lookRenderer.value
    r.eglContext = containerBinding.textureView.eglContext
    r.bitmap = viewModel.currentBitmap
    r.layers = lookLayers
    r.shapes = lookParams
    // Any exception here, such as an out-of-range selectedIndex, leaves params null instead of
    // failing.
    r.params = try {
        lookStates[selectedIndex].transformState
    } catch (ignored: Exception) {
        null
    }
    // save
    r.save(false)
}
