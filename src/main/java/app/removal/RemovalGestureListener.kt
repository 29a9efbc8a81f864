package app.removal

import android.view.GestureDetector
import android.view.MotionEvent
import faceapp.photoeditor.face.photoproc.editview.removel.RemovalEditorView

class RemovalGestureListener(private val editorView: RemovalEditorView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val unused = RemovalEditorView.LOG_TAG
        return true
    }
}
