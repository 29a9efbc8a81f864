package app.gesture

import app.zoom.TouchMatrixState
import app.zoom.ZoomGestureListener

/**
 * The zoom of a GL photo view (scale and offset in its 4x4 matrix), as the makeup page reads and
 * moves it. Sizes are in GL units: the view spans -1..1.
 */
class MatrixController(private val listener: ZoomGestureListener) {
    private val state: TouchMatrixState get() = listener.transform
    val renderer get() = state.renderer
    val matrix: FloatArray get() = state.matrix
    /** Zooming by touch is off. */
    val locked: Boolean get() = listener.touchForbidden

    fun getTranslateX() = state.matrix[12]

    fun getTranslateY() = state.matrix[13]

    /** Takes the matrix and redraws. */
    fun setMatrix(values: FloatArray) {
        System.arraycopy(values, 0, state.matrix, 0, 16)
        state.updateMatrix()
    }

    /** Half the photo's width (height) on the view at scale 1. */
    fun getScaledWidth(): Float = renderer?.vertices?.get(2) ?: 1f

    fun getScaledHeight(): Float = renderer?.vertices?.get(5) ?: 1f

    fun isAtLeftEdge() = matrix[12] - getScaledWidth() * matrix[0] >= -1f

    fun isAtRightEdge() = matrix[12] + getScaledWidth() * matrix[0] <= 1f

    fun isAtTopEdge() = matrix[13] + getScaledHeight() * matrix[5] <= 1f

    fun isAtBottomEdge() = matrix[13] - getScaledHeight() * matrix[5] >= -1f

    companion object {
        @JvmStatic
        fun floatEquals(a: Float, b: Float) = Math.abs(a - b) < 1e-5f
    }
}
