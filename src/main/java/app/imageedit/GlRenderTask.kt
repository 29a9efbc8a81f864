package app.imageedit

import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView

/** Run on the reshape view's GL thread: draws the body again after the mesh changed (undo, redo). */
class GlRenderTask(kind: Int, private val view: AutoReshapeTextureView, save: Boolean) : Runnable {
    override fun run() {
        view.render()
    }
}
