/*
 * Assigns the wrinkle view first so the helper already has an editor view when save(false) starts.
 */
package app.imageedit

/**
 * 把去皱视图交给编辑助手，然后保存结果。
 */
internal suspend fun ImageWrinkleFragment.processApply() {
    val helper = editHelper
    helper.editorView = containerBinding.wrinkleView
    editHelper.save(false)
}
