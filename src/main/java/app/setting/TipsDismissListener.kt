/*
 * Closes the dialog on any click, whatever which is.
 */
package app.setting

import android.content.DialogInterface

class TipsDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
