package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import app.listener.ResultCallback
import app.support.AppHelper

//Un petit onCancel pour les dialogues
/**
 * @param eventLogger Événement qui précise un cancel du dialogue
 */
class DialogCancelListener(
    private val eventLogger: ResultCallback?,
    private val dialog: Dialog
) :
    DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        if (eventLogger != null) {
            eventLogger.onResult(
                AppHelper.decode("", ""),
                AppHelper.decode("", ""),
                AppHelper.decode("", "")
            )
            dialog.dismiss()
        }
    }
}
