package app.imageedit


suspend fun ImageLooksFragment.applyEffect() {
    isApplying = false
    val r = lookRenderer.value
    r.eglContext = containerBinding.textureView.eglContext
    r.layers = lookLayers
    r.shapes = lookParams
    r.params = lookStates[selectedIndex].transformState
    r.bitmap = viewModel.currentBitmap
    r.save(true)
}
