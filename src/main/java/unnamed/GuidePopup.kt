package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow

/** A guide bubble over a screen, [arrowOffset] dp from its anchor's edge. */
class GuidePopup(context: Context, private val arrowOffset: Int) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    @JvmField
    val tip = TipView(context, this)

    init {
        contentView = tip
        isOutsideTouchable = true
    }
}
