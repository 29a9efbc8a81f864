/*
 * Turns the ruler's value into the selected adjust item's value, divided by 50 so -50..50 becomes
 * -1..1 (25 gives 0.5). It then applies the value to the preview, marks a pending change and
 * redraws that row. The reset button shows while any item is nonzero.
 */
package app.imageedit

import app.bitmap.ViewUtils
import faceapp.photoeditor.face.widget.ruler.RulerView

/** The adjust ruler: its value (-50..50) becomes the selected setting and the preview follows. */
class RulerAdjustListener(private val fragment: ImageAdjustFragment) : RulerView.ScrollingListener {
    override fun onValueChanged(value: Int) {
        val index = fragment.selectedIndex
        val item = fragment.adjustItems.getOrNull(index) ?: return
        item.value = value / 50f
        fragment.applyAdjustValue(index, item.value)
        fragment.hasPendingChange = true
        fragment.adapter.notifyItemChanged(index)
        ViewUtils.setVisibleOrGone(fragment.resetButton, fragment.adjustItems.any { it.value != 0f })
    }

    override fun onScrollStarted() {
    }

    override fun onScrollEnded() {
    }
}
