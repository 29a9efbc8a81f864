/*
 * Draws the blemish editor's result into a save bitmap for the shared save flow, with a decoded
 * label as the log tag; calcSampleSize draws the attached editor, and notifyFinished detaches it.
 */
package app.editor.render

import app.editor.EditManager
import app.bitmap.BitmapUtils
import app.support.AppHelper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView

class BlemishRenderer(
    manager: EditManager,
    val viewContext: Context
) : BaseSaveManager(manager, viewContext) {

    private val label = AppHelper.decodeString("E2wGbRtzHlMzdgdNJ25XZy5y", "vohbNS8l")
    var blemishEditor: BlemishEditorView? = null

    override fun isSavingEnabled(): Boolean {
        return true
    }

    override fun calcSampleSize(bitmap: Bitmap): Int {
        try {
            // Locks on the FacePicRenderer class object, so drawing is serialized with any other
            // code that holds that same lock.
            synchronized(FacePicRenderer::class.java) {
                val draftCanvas = Canvas(bitmap)
                // Returns 0 after drawing when an editor is attached and 263 otherwise; on
                // out-of-memory the target bitmap is recycled before the error is rethrown.
                blemishEditor?.run {
                    drawImage(draftCanvas)
                    return 0
                }
                return 263
            }
        } catch (oom: OutOfMemoryError) {
            BitmapUtils.recycleBitmap(bitmap)
            throw oom
        }
    }

    override fun getFilePath(): String {
        return label
    }

    override fun notifyFinished() {
        blemishEditor = null
    }

}
