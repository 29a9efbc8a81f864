package app.imageedit

internal suspend fun ImageBodyFragment.savePhoto() {
    pendingReset = true
    imageEditHelper.apply {
        textureView = containerBinding.textureView
        save(false)
    }
}
