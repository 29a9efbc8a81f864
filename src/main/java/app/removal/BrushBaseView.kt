package app.removal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import app.editor.render.BlurBrushPath

/**
 * The magnifier shown above the finger while a brush paints: it holds the photo, the view's
 * display matrix and the touch point, and its subclass draws the enlarged patch around it.
 */
abstract class BrushBaseView(context: Context?) : View(context) {
    /** The fade-out's state: set while a fade runs, and how far it has come (1 shown, 0 gone). */
    var animating = false
    var offset = 1f
    var sourceBitmap: Bitmap? = null
    var orgBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    val drawMatrix = Matrix()
    val imageRect = RectF()
    var touchX = 0f
    var touchY = 0f
    var canvasWidth = 0
    var canvasHeight = 0
    var circleRadius = 0
    var eraser = false
    var aiMode = false
    var baseStrokeWidth = 12f
    var strokePath = BlurBrushPath()

    abstract fun drawCursor(canvas: Canvas)

    override fun onDraw(canvas: Canvas) {
        if (sourceBitmap != null) {
            drawCursor(canvas)
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        sourceBitmap = bitmap
    }

    fun setMatrix(matrix: Matrix) {
        drawMatrix.set(matrix)
    }

    fun setImageRect(rect: RectF) {
        imageRect.set(rect)
    }

    fun setTouchPoint(x: Float, y: Float) {
        touchX = x
        touchY = y
        invalidate()
    }

    fun setAIMode(enabled: Boolean) {
        aiMode = enabled
    }
}
