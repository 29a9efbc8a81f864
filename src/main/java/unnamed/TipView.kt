package unnamed

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView

/** A guide's bubble: shown next to the view it explains; once it is closed its action runs. */
class TipView(context: Context, private val popup: PopupWindow) : AppCompatTextView(context) {
    fun showAt(anchor: View, offsetY: Float, onClosed: TipAction) {
        popup.setOnDismissListener { onClosed.invoke() }
        popup.showAsDropDown(anchor, 0, offsetY.toInt())
    }
}
