package app.imageedit

import assets.AssetReader

suspend fun ImageLooksFragment.applyEffect() {
    isApplying = false
    lookRenderer.value.setup(
        mBinding.textureView.eglContext,
        lookLayers,
        lookParams,
        lookStates[viewModel.lookIndex].transformState,
        AssetReader.editBitmap
    )
    lookRenderer.value.save(true)
}
