/*
 * Runnable for an ImageLooksFragment whose type picks the action: 0 resets the mask touch view,
 * and any other value sets the tab title to 11 when it wraps past one line, else 13.
 */
package app.imageedit

class MaskViewRunnable(
    private val target: ImageLooksFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        val fragment = target
        when (type) {
            0 -> {
                fragment.containerBinding.maskTouchView.reset()
            }
            else -> {
                if (fragment.tabTitleView.lineCount > 1) {
                    fragment.tabTitleView.textSize = 11f
                } else {
                    fragment.tabTitleView.textSize = 13f
                }
            }
        }
    }
}
