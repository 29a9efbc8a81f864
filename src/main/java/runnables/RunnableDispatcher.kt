package runnables

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment

/** A page's action posted to run later; [type] picks it. */
class RunnableDispatcher(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // A makeup item started downloading: its list shows the applied item again until it is there.
            28 -> {
                val page = target as ImageMakeupFragment
                page.itemViews[page.selectedPart]?.restoreSelection()
            }
        }
    }
}
