package widget.zoom

import kotlin.math.min

internal class ZoomAnimator(
    val view: ZoomView, endScale: Float, focusXArg: Float, focusYArg: Float

) : ZoomAnimatorBase(view, view.getCurScale(), endScale, view.getDisplayRect().centerX(), view.getDisplayRect().centerY()) {
    val focusX: Float
    val focusY: Float

    init {
        // Int.MIN_VALUE as a float marks an unset focus point
        focusX = if (focusXArg == -2.1474836E9f) view.width / 2.0f else focusXArg
        focusY = if (focusYArg == -2.1474836E9f) view.height / 2.0f else focusYArg
    }

    override fun run() {
        val percent = min(1.0f, ((System.currentTimeMillis() - startTime).toFloat() * 1.0f / 250))
        val percent2 = interpolator!!.getInterpolation(percent)
        val scale = (endScale - startScale) * percent2 + startScale
        val factor = scale / view.getCurScale()
        val displayRect = view.getDisplayRect()
        val dx = (focusX - pivotX) * percent2 - (displayRect.centerX() - pivotX)
        val dy = (focusY - pivotY) * percent2 - (displayRect.centerY() - pivotY)
        view.translate(dx, dy)
        view.setScale(factor, pivotX, pivotY)
        view.invalidate()
        if (percent2 < 1.0f) {
            view.postOnAnimation(this)
        }
    }

}
