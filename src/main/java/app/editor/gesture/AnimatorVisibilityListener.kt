package app.editor.gesture

import android.animation.Animator
import app.bitmap.ViewUtils
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.databinding.ActivityChooseBinding

class AnimatorVisibilityListener(
    private val activity: ChoosePhotoActivity,
    private val visible: Boolean,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            ViewUtils.setVisibleOrGone((activity.binding as ActivityChooseBinding).flBg, false)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
