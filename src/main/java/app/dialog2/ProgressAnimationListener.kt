package app.dialog2

import android.animation.ValueAnimator
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.LayoutFragmentLodingDialogBinding
import faceapp.photoeditor.face.widget.CircularProgressView
import faceapp.photoeditor.face.widget.body.GLAutoBodyReshapeTouchView

class ProgressAnimationListener(private val obj: Any, private val type: Int): ValueAnimator.AnimatorUpdateListener 
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val v = obj as LoadingDialog
                v.progress = animation.animatedValue as Int
                v.binding.pbLoading.progress = v.progress
                v.binding.tvProgress.text =
                    String.format(AppHelper.decodeString("", ""), v.progress)
                AppHelper.decodeString("", "")
                v.binding.tvProgress.post(androidx.activity.h_2(v, 18))
            }

            1 -> (obj as CircularProgressView).sweepDegree = animation.animatedValue as Float
            else -> {
                val view = obj as GLAutoBodyReshapeTouchView
                view.cursorPaint.setARGB(animation.animatedValue as Int, 212, 13, 165)
                view.invalidate()
            }
        }
    }

}
