package app.imageedit

/**
 * ImageBlemishFragment.InitBlemishCoroutine()
 */
internal suspend fun ImageBlemishFragment.InitBlemishCoroutine() {
    // Delegates entirely to the fragment's loader.
    loadBlemishData()
}
