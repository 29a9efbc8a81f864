package base

import app.dialog2.LoadingDialog

/**
 * Told when the loading dialog is closed by its cancel button.
 */
interface DialogHelper {
    fun onDismiss(dialog: LoadingDialog)
}
