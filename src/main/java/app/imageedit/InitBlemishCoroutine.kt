package app.imageedit

/**
 * ImageBlemishFragment.InitBlemishCoroutine()
 */
internal suspend fun ImageBlemishFragment.InitBlemishCoroutine() {
    // The saved picture comes back through the renderer's progress.
    presenter.value.progressFlow.collect(BlemishEmitCollector(this))
}
