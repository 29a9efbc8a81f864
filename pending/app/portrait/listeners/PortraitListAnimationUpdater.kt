package app.portrait.listeners

import android.animation.ValueAnimator
import app.bitmap.ViewUtils
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity

class PortraitListAnimationUpdater(
    val activity: PortraitListActivity,
    val isExpanding: Boolean,
    val isExpand: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.getVb().layoutView.setProgress(animation.animatedValue as Float)
        if (!isExpanding) {
            val f = animation.animatedValue as Float
            activity.getVb().flBg.alpha = 1f - f
            if (f == 1f && !isExpand) {
                ViewUtils.setVisibleOrGone(activity.getVb().flBg, false)
            }
        }
    }
}
