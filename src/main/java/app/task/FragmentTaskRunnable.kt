package app.task

import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment

/** A page's task posted to run later; [type] picks it. */
class FragmentTaskRunnable(private val fragment: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Pro unlocked: the makeup page applies the item of its current tab again.
            18 -> {
                val page = fragment as ImageMakeupFragment
                page.makeupViews[page.currentTabIndex]?.refresh()
            }
        }
    }
}
