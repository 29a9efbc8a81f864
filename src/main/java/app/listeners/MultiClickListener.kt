package app.listeners

import android.view.View
import app.dialog2.TypeDialog

/** Click handler of several screens, selected by [type]. */
class MultiClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            4 -> {
                // The type dialog's button: closes the dialog and tells its listener.
                val dialog = target as TypeDialog
                dialog.dismissSafely()
                dialog.dismissListener?.onDismiss(dialog)
            }
        }
    }
}
