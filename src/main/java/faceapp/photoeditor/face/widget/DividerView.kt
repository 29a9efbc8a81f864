/*
 * Draws a single dashed line centred across the view, horizontal or vertical, with dash length,
 * gap, stroke width, colour and direction read once from XML attributes.
 */
package faceapp.photoeditor.face.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import faceapp.photoeditor.face.R

class DividerView(context: Context, set: AttributeSet?) : View(context, set, 0) {
    val orientation: Int
    val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    init {
        orientation = context.theme.obtainStyledAttributes(set, R.styleable.DividerView, 0, 0).run {
            // All five attributes are read as Ints into one array and destructured; unset dash
            // length and gap default to 5 px, line width to 3 px, colour to black and orientation
            // to 0.
            val (length, interval, linePx, color, orientation) = try {
                arrayOf(
                    getDimensionPixelSize(R.styleable.DividerView_dvDashLength, 5),
                    getDimensionPixelSize(R.styleable.DividerView_dvDashGap, 5),
                    getDimensionPixelSize(R.styleable.DividerView_dvLineWidth, 3),
                    getColor(R.styleable.DividerView_dvLineColor, Color.BLACK),
                    getInt(R.styleable.DividerView_dvOrientation, 0)
                )
            } finally {
                // recycle runs in finally, so the typed array is released even when a read throws.
                recycle()
            }

            paint.strokeWidth = linePx.toFloat()
            paint.color = color

            // The interval array alternates on and off lengths, so 5 and 5 give 5 px dashes with 5
            // px gaps, starting at phase 0.
            paint.pathEffect = DashPathEffect(floatArrayOf(length.toFloat(), interval.toFloat()), 0f)
            orientation
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // 0 draws a horizontal line, anything else a vertical one
        if (orientation == 0) {
            // The line runs through the vertical middle, so a 40 px tall view draws at y = 20
            // across the full width.
            val y = height * 0.5f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        } else {
            val x = width * 0.5f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }

    /**
     * Recolours the dashed line, not a background; invalidate makes the new colour show on the
     * next draw.
     */
    fun setBgColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
