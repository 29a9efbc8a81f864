/*
 * Hands this page's wrinkle view to its saver, then calls save(false).
 */
package app.imageedit

private suspend fun ImageWrinkleFragment.savePhotoCoroutine2() {
    getWrinkleSaver().wrinkleView = mBinding.wrinkleView
    getWrinkleSaver().save(false)
}
