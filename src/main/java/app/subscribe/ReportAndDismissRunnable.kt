package app.subscribe

import app.component.DialogLauncher
import app.dialog2.TypeDialog
import app.face.coroutines.FormatArgs

class ReportAndDismissRunnable(
    private val fragment: PortraitProFragment,
    private val dialog: TypeDialog
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.pageViewModel.value.pageState.value = FormatArgs(
            4097,
            fragment.planName
        )
        DialogLauncher.removeFragment(fragment.appActivity, PortraitProFragment::class.java)
        dialog.dismiss()
    }
}
