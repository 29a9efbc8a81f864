package app.editor.gesture

import android.animation.ValueAnimator
import app.dialog2.RemoveLoadingDialog
import faceapp.photoeditor.face.databinding.FragmentRemoveLoadingBinding

/** Animation update handler of several screens, selected by [type]. */
class StringUtils(@JvmField val target: Any, @JvmField val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            1 -> {
                // The removal dialog's progress bar and its percent text follow the animation.
                val dialog = target as RemoveLoadingDialog
                dialog.progress = animation.animatedValue as Int
                val binding = dialog.binding as FragmentRemoveLoadingBinding
                binding.pbRemoveLoading.progress = dialog.progress
                binding.tvProgress.text = "${dialog.progress}%"
            }
        }
    }
}
