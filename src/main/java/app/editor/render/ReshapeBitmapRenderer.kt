/*
 * Draws the auto-reshape texture view into a save bitmap, with one cached renderer per edit
 * manager and context. calcSampleSize posts a draw task to the view's render thread and parks on
 * this renderer's monitor until woken. notifyFinished clears the view's save flag and detaches the
 * view.
 */
package app.editor.render

import app.editor.EditManager
import app.support.AppHelper
import app.task2.DeferredRunnable
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView

class ReshapeBitmapRenderer(
    manager: EditManager,
    val viewContext: Context
) : BaseSaveManager(manager, viewContext) {

    private val label = AppHelper.decodeString("EHUXbyBlBWgzcAdTJ3ZTTSpuBGVy", "WnUJ0eqF")
    var textureView: AutoReshapeTextureView? = null
    /** The body page follows its saves under this name. */
    val editStateFlow get() = progressFlow

    @SuppressLint("StaticFieldLeak")
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ReshapeBitmapRenderer? = null

        private var boundManager: EditManager? = null

        /**
         * Reuses the cached instance only when both the manager and the context are the same
         * objects by identity; otherwise it builds a new renderer and replaces both the cached
         * instance and the bound manager.
         */
        fun obtain(manager: EditManager, context: Context): ReshapeBitmapRenderer =
            instance?.takeIf { boundManager === manager && it.viewContext === context }
                ?: ReshapeBitmapRenderer(manager, context).also {
                    instance = it
                    boundManager = manager
                }
    }

    override fun isSavingEnabled(): Boolean {
        return true
    }

    override fun calcSampleSize(bitmap: Bitmap): Int {
        synchronized(this@ReshapeBitmapRenderer) {
            val draftCanvas = Canvas(bitmap)
            textureView?.let {
                // the task runs on the view's render thread; block until it wakes this lock
                it.queueEvent(DeferredRunnable(21, this@ReshapeBitmapRenderer, draftCanvas))
                try {
                    (this as Object).wait()
                    return 0
                } catch (e: InterruptedException) {
                }
            }
            return 263
        }
    }

    override fun getFilePath(): String {
        return label
    }

    override fun notifyFinished() {
        // Requires textureView to still be set, so this runs once per save that attached a view.
        textureView!!.setNeedSave(false)
        textureView = null
    }

}
