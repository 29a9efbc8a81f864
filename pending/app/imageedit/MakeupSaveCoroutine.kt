package app.imageedit

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import app.flow.AssetReader

/**
 * 保存编辑结果：把 GL 上下文、妆容参数和位图交给渲染器，然后保存。
 */
internal suspend fun ImageMakeupFragment.savePhoto() {
    // The renderer needs the EGL context, parameters and bitmap before save is called.
    needsRefresh = true
    rendererLazy.value.setEglContext(this@savePhoto.binding.textureView.eglContext)
    rendererLazy.value.setFaceParams(faceParams)
    rendererLazy.value.setPic(AssetReader.sampleBitmap)
    rendererLazy.value.save(false)
}
