package unnamed

import androidx.fragment.app.DialogFragment
import app.dialog2.TypeDialog
import faceapp.photoeditor.face.activity.ChoosePhotoActivity

/** The button of the picker's dialog (12: no face found): closes the dialog. */
class DialogAction(private val activity: ChoosePhotoActivity, private val kind: Byte) : TypeDialog.TypeDialogDismissListener {
    override fun onDismiss(dialog: DialogFragment?) {
        dialog?.dismiss()
    }
}
