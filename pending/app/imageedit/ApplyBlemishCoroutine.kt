package app.imageedit

import app.editor.render.BlemishEditor

/**
 * ImageBlemishFragment.ApplyBlemishCoroutine()
 */
internal suspend fun ImageBlemishFragment.ApplyBlemishCoroutine() {
    val saveEditor: BlemishEditor = presenter.value
    // The editor needs the view attached before saving.
    saveEditor.blemishView = mBinding.blemishView
    presenter.value.save(false)
}
