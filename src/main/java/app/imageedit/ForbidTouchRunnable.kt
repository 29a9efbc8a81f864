/*
 * Runnable that adjusts views of an ImageLooksFragment, with the type given at construction
 * picking the action: 0 sizes the tab title and any other value ends the touch lock.
 */
package app.imageedit

import app.bitmap.ViewUtils

class ForbidTouchRunnable(
    private val target: ImageLooksFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        val fragment = target
        when (type) {
            0 -> {
                if (fragment.tabTitleView.lineCount > 1) {
                    fragment.tabTitleView.textSize = 11f
                } else {
                    fragment.tabTitleView.textSize = 13f
                }
            }
            else -> {
                // Skipped when the fragment is not added, so nothing runs against a detached
                // fragment.
                if (fragment.isAdded) {
                    ViewUtils.setVisibleOrGone(fragment.facePicEditor, false)
                    fragment.containerBinding.maskTouchView.setForbiddenTouch(false)
                }
            }
        }
    }
}
