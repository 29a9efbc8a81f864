package app.imageedit

class EyebagsSavePhotoCoroutine(val fragment: ImageEyebagsFragment) {
    suspend fun run() {
        fragment.getEditorHelper().view = fragment.getContainerBinding().wrinkleView
        fragment.getEditorHelper().save(false)
    }
}
