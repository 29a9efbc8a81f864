package base

import androidx.activity.OnBackPressedCallback
import faceapp.photoeditor.face.activity.age.AgeEditActivity

/** 1: back in the age editor closes an open report page first, else the editor. */
class BackPressCallback(private val activity: AgeEditActivity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.closeFragment(app.imageedit.ReportIssueFragment::class.java)) {
            unnamed.ViewUtils.setVisible(activity.vb.fullMask, false)
            return
        }
        activity.finish()
    }
}
