package app.dialog

import android.content.DialogInterface
import app.setting.SettingFragment

/** The debug dialogs' OK: the choice is already taken (AbTestConfig); the dialog closes. */
class AbTestConfirmListener(private val fragment: SettingFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

class GroupConfirmListener(private val fragment: SettingFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
