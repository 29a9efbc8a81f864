package app.imageedit

/**
 * Hands the texture view to the body saver before saving, since the save reads from it.
 */
private suspend fun ImageBodyFragment.processApplyCoroutine2() {
    getBodySaver().textureView = containerBinding.textureView
    getBodySaver().save(false)
}

/** The body page's apply: the block that saves the reshaped photo. */
internal fun ProcessApplyCoroutine2(fragment: ImageBodyFragment): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { fragment.processApplyCoroutine2() }
