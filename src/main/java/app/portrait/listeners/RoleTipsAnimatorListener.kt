package app.portrait.listeners

import android.animation.Animator
import app.bitmap.setVisibleOrGone
import app.bitmap.setVisibleOrInvisible
import app.lookup.SettingsStore
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity

class RoleTipsAnimatorListener(
    private val showTips: Boolean,
    private val targetAlpha: Float,
    private val activity: PortraitListActivity,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (showTips && targetAlpha == 1f) {
            SettingsStore.put(SettingsStore.Keys.showRoleTipsKey, false)
            activity.vb.ivSelectRoleTips.setVisibleOrGone(true)
            activity.vb.ivSelectRole.setVisibleOrInvisible(false)
            activity.vb.llRoleTips.setVisibleOrGone(true)
            activity.vb.root.postDelayed(PortraitListRoleTipsRunnable(activity), 3000L)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
