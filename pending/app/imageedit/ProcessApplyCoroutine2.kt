package app.imageedit

/**
 * Hands the texture view to the body saver before saving, since the save reads from it.
 */
private suspend fun ImageBodyFragment.processApplyCoroutine2() {
    getBodySaver().textureView = mBinding.textureView
    getBodySaver().save(false)
}
