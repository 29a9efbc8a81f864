package app.subscribe

import androidx.fragment.app.DialogFragment
import app.component.DialogLauncher
import app.dialog2.TypeDialog
import app.face.coroutines.FormatArgs

class ReportAndDismissListener(private val fragment: PortraitProFragment) : TypeDialog.TypeDialogDismissListener {
    override fun onDismiss(dialog: DialogFragment?) {
        fragment.pageViewModel.value.pageState.value = FormatArgs(
            4097,
            fragment.planName
        )
        DialogLauncher.removeFragment(
            fragment.appActivity,
            PortraitProFragment::class.java
        )
        dialog?.dismiss()
    }
}
