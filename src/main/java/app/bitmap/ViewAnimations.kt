package app.bitmap

import android.animation.ValueAnimator
import android.graphics.Matrix

/** Small view animations. */
object ViewAnimations {

    /** Makes the view swell and shrink a little, endlessly (a call-to-action pulse). */
    @JvmStatic
    fun startPulseAnimation(view: android.view.View) {
        val scaleX = android.animation.ObjectAnimator.ofFloat(view, android.view.View.SCALE_X, 1f, 1.06f, 1f)
        val scaleY = android.animation.ObjectAnimator.ofFloat(view, android.view.View.SCALE_Y, 1f, 1.06f, 1f)
        for (a in arrayOf(scaleX, scaleY)) {
            a.duration = 1000L
            a.repeatCount = ValueAnimator.INFINITE
        }
        android.animation.AnimatorSet().apply { playTogether(scaleX, scaleY); start() }
    }

    /** Sweeps the view across [width] pixels from left to right, endlessly; the caller cancels it. */
    @JvmStatic
    fun startLoopAnimator(view: android.view.View, width: Float): android.animation.Animator =
        android.animation.ObjectAnimator.ofFloat(view, android.view.View.TRANSLATION_X, -width, width).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            start()
        }

    /** Told when a matrix animation starts, steps and ends. */
    interface AnimationCallback {
        fun onAnimationStart()

        fun onAnimationUpdate() {}

        fun onAnimationEnd() {}
    }

    /** Moves [matrix] to [target] over 200 ms, value by value, telling [callback] each step. */
    @JvmStatic
    fun animateMatrix(matrix: Matrix, target: Matrix, callback: AnimationCallback?) {
        val from = FloatArray(9).also { matrix.getValues(it) }
        val to = FloatArray(9).also { target.getValues(it) }
        val now = FloatArray(9)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener { animator ->
                val f = animator.animatedValue as Float
                for (i in 0 until 9) now[i] = from[i] + (to[i] - from[i]) * f
                matrix.setValues(now)
                callback?.onAnimationUpdate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    callback?.onAnimationStart()
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    callback?.onAnimationEnd()
                }
            })
            start()
        }
    }
}
