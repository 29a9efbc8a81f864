package app.imageedit

suspend fun EyebagsApplyCoroutine(fragment: ImageEyebagsFragment) {
     fragment.editorHelper.targetView = fragment.mBinding.wrinkleView
     fragment.editorHelper.save(false)
}
