package app.view

import android.app.Dialog
import android.view.View

/**
 * Dismisses the dialog when its view is tapped (the rating dialog's outside area, type 5).
 */
class DialogDismissListener(private val dialog: Dialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
