/*
 * Gives the presenter's editor the blemish view, then asks the presenter to save.
 */
package app.imageedit


/**
 * ImageBlemishFragment.ApplyBlemishCoroutine()
 */
internal suspend fun ImageBlemishFragment.ApplyBlemishCoroutine() {
    val saveEditor = presenter.value
    saveEditor.blemishEditor = blemishBinding.blemishView
    presenter.value.save(false)
}
