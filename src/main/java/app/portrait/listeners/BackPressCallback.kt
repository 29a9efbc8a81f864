package app.portrait.listeners

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity

class BackPressCallback(
    private val activity: PortraitListActivity,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // A collapsed role panel is opened first instead of leaving the page
        if ((activity.vb.layoutView as MotionLayout).progress == 0f) {
            activity.animateRolePanel(0f, 1f, false)
        } else activity.finish()
    }
}
