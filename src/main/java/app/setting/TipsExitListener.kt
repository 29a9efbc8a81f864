/*
 * Closes the current activity and restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and a false
 * boolean extra, using no enter animation and anim_pop_exit as the exit. requireActivity still
 * works after finish because finish only schedules the close. overridePendingTransition follows
 * startActivity and finish so that it applies to them.
 */
package app.setting

import android.content.DialogInterface
import android.content.Intent
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.MainActivity

class TipsExitListener(private val fragment: SettingFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.requireActivity().finish()
        val intent = Intent().apply {
            setClass(fragment.requireActivity(), MainActivity::class.java)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(
                AppHelper.decodeString("JEEqRydBA0UKQ3BBC0d3RA==", "gC1GgEJw"),
                false
            )
        }
        fragment.startActivity(intent)
        fragment.requireActivity().finish()
        fragment.requireActivity()
            .overridePendingTransition(
                0,
                R.anim.anim_pop_exit
            )
        dialog.dismiss()
    }
}
