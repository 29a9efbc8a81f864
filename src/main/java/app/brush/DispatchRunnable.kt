package app.brush

import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView
import faceapp.photoeditor.face.filter.widget.MakeUpGLSurfaceView
import zoom.ZoomableGLTextureView

class DispatchRunnable(target: Any, kind: Int) : Runnable {
    private val kind: Int
    private val target: Any

    init {
        this.kind = kind
        this.target = target
    }


    override fun run() {
        when (kind) {
            0 -> {
                val blemishEditorView = target as BlemishEditorView
                BlemishEditorView.TAG
                if (blemishEditorView.animEndListener != null) {
                    blemishEditorView.animEndListener!!.onAnimationEnd()
                }
                if (blemishEditorView.targetView != null) {
                    blemishEditorView.targetView!!.postDelayed(blemishEditorView.delayedTask, 200)
                }
            }

            1 -> {
                (target as ZoomableGLTextureView).release()
            }

            2 -> {
                (target as MakeUpGLSurfaceView).requestRender()
            }

            else -> {
                (target as Runnable).run()
            }
        }
    }
}
