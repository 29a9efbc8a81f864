package app.portrait.listeners

import android.animation.ValueAnimator
import androidx.constraintlayout.motion.widget.MotionLayout
import app.bitmap.ViewUtils
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity

class PortraitListAnimationUpdater(
    val activity: PortraitListActivity,
    val isExpanding: Boolean,
    val isExpand: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (activity.vb.layoutView as MotionLayout).progress = animation.animatedValue as Float
        if (!isExpanding) {
            val f = animation.animatedValue as Float
            activity.vb.flBg.alpha = 1f - f
            if (f == 1f && !isExpand) {
                ViewUtils.setVisibleOrGone(activity.vb.flBg, false)
            }
        }
    }
}
