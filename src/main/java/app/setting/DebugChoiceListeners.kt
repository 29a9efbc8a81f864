/*
 * The settings list's hidden debug dialogs write each choice straight into AbTestConfig's
 * switches; the confirm listeners only close the dialog.
 */
package app.setting

import android.content.DialogInterface
import app.config.AbTestConfig

// The settings list's hidden debug dialogs: each choice sets its AbTestConfig switch (the second option is "on").

class AbTestChoiceListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Option index 1 turns new editing on; any other index turns it off.
        AbTestConfig.enableNewEdit = which == 1
    }
}

class GroupChoiceListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Groups are counted from 1, so the first option (index 0) selects group 1.
        AbTestConfig.testGroup = which + 1
    }
}

class OverrideChoiceListener(private val fragment: SettingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AbTestConfig.overrideSwitch = which == 1
    }
}

class OverrideConfirmListener : DialogInterface.OnClickListener {
    /**
     * Only closes the dialog; it writes no setting itself.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

class DebugModeChoiceListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AbTestConfig.debugMode = which == 1
    }
}

class DebugModeConfirmListener(private val fragment: SettingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
