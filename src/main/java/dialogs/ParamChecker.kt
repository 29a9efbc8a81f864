package dialogs

import androidx.fragment.app.FragmentManager
import app.dialog2.TypeDialog

object ParamChecker {
    /** Shows the dialog in the screen's fragment manager (the two strings name the call for the logs). */
    @JvmStatic
    fun show(tag: String, key: String, manager: FragmentManager, dialog: TypeDialog, host: FragmentManager) {
        dialog.show(host)
    }
}
