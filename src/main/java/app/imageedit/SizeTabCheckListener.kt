/*
 * Maps the checked bottom-bar radio button to a tab index (face 0, eyes 1, lips 2, nose 3, eyebrow
 * 4), stores it in currentTab and refreshes the selection. Typefaces are updated first on every
 * change, and an unmatched id changes only the typefaces.
 */
package app.imageedit

import android.view.View
import android.widget.RadioGroup
import app.bitmap.AppUtils

class SizeTabCheckListener(
    private val fragment: ImageSizeFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val f = fragment

        f.updateTypefaces()

        val binding = f.binding
        when (checkedId) {
            binding.bottomBar.rbFace.id -> {
                f.currentTab = 0
                // Face, the first tab, scrolls the bar to its start edge: left in left-to-right
                // layouts, right in right-to-left ones.
                binding.bottomBar.scrollView.fullScroll(
                    if (AppUtils.isRtl(f.appActivity)) View.FOCUS_RIGHT else View.FOCUS_LEFT
                )
                f.refreshSelection()
            }
            binding.bottomBar.rbEyes.id -> {
                f.currentTab = 1
                f.refreshSelection()
            }
            binding.bottomBar.rbLips.id -> {
                f.currentTab = 2
                f.refreshSelection()
            }
            binding.bottomBar.rbNose.id -> {
                f.currentTab = 3
                f.refreshSelection()
            }
            binding.bottomBar.rbEyebrow.id -> {
                f.currentTab = 4
                // Eyebrow, the last tab, scrolls to the opposite end edge.
                binding.bottomBar.scrollView.fullScroll(
                    if (!AppUtils.isRtl(f.appActivity)) View.FOCUS_RIGHT else View.FOCUS_LEFT
                )
                f.refreshSelection()
            }
        }
    }
}
