package animation

import android.animation.ValueAnimator
import android.view.ViewGroup
import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 2: the unlock panel follows the animation (its bottom margin, from hidden below the screen to shown). */
class PanelUpdateListener(private val activity: AvatarEditActivity, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val panel = activity.vb.afterUnlock
        val params = panel.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = animation.animatedValue as Int
        panel.layoutParams = params
    }
}
