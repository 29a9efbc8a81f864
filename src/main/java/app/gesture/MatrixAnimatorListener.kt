/*
 * Builds, on each animator frame, a 4x4 matrix from the three animators' current values and hands
 * it to the controller, which copies it and redraws.
 */
package app.gesture

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import app.matrix.MatrixState

/** Moves the GL photo view's zoom from [start] along the scale, x and y animators. */
class MatrixAnimatorListener(
    val start: MatrixState,
    private val scale: ValueAnimator,
    private val x: ValueAnimator,
    private val y: ValueAnimator,
    private val controller: MatrixController
) : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val values = FloatArray(16)
        android.opengl.Matrix.setIdentityM(values, 0)
        // Index 0 and 5 are the x and y scale, so both take the one scale; 12 and 13 hold the
        // offset.
        values[0] = scale.animatedValue as Float
        values[5] = values[0]
        values[12] = x.animatedValue as Float
        values[13] = y.animatedValue as Float
        controller.setMatrix(values)
    }
}
