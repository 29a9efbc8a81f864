/*
 * Draws each rectangle from onDraw as a rounded rectangle, using the radii and paint color onDraw
 * has just set.
 */
package app.indicator

import android.graphics.Canvas
import app.options.IndicatorOptions

internal class RoundRectIndicatorDrawer(indicatorOptions: IndicatorOptions) :
	AbstractIndicatorDrawer(indicatorOptions) {
	
	override fun drawShape(canvas: Canvas, roundedX: Float, roundedY: Float) {
		canvas.drawRoundRect(indicatorRect, roundedX, roundedY, paint)
	}
}
