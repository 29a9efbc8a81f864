package app.imageedit

suspend fun EyebagsApplyCoroutine(fragment: EyebagsFragment) {
     fragment.faceEditorHelper.view = fragment.containerBinding.wrinkleView
     fragment.faceEditorHelper.save(false)
}
