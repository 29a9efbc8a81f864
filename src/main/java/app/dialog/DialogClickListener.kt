package app.dialog

import android.app.Dialog
import android.view.View

/** Closes the dialog when its button is clicked (kind tells which button). */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
