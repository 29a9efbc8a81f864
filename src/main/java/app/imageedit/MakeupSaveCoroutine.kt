/*
 * Sets needsRefresh, then gives the lazily created renderer its GL context, face parameters and
 * source bitmap. Each of these is assigned before save(false) runs.
 */
package app.imageedit

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import app.flow.AssetReader

/**
 * 保存编辑结果：把 GL 上下文、妆容参数和位图交给渲染器，然后保存。
 */
internal suspend fun ImageMakeupFragment.savePhoto() {
    needsRefresh = true
    rendererLazy.value.eglContext = this@savePhoto.lipsBinding.textureView.eglContext
    rendererLazy.value.makeupFaceParams = faceParams
    rendererLazy.value.bitmap = AssetReader.sampleBitmap
    rendererLazy.value.save(false)
}
