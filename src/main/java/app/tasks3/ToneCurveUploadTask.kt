package app.tasks3

import android.opengl.EGL14
import app.bitmap.ViewUtils
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import faceapp.photoeditor.face.widget.FilterTextureView

class ToneCurveUploadTask(val target: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            20 -> {
                val activity = target as PortraitSelectFaceActivity
                ViewUtils.setVisibleOrGone(
                    activity.vb.progressbarLayout.root,
                    false
                )
            }

            else -> {
                val filterTextureView = target as FilterTextureView
                if (filterTextureView.textureId != -1) {
                    filterTextureView.filterRenderer.drawFrame(
                        filterTextureView.textureId,
                        filterTextureView.vertexBuffer,
                        filterTextureView.textureBuffer
                    )
                    EGL14.eglSwapBuffers(
                        filterTextureView.eglHelper.eglDisplay,
                        filterTextureView.eglSurface
                    )
                }
            }
        }
    }

}
