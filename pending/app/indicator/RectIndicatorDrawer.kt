package app.indicator

import android.graphics.Canvas
import app.options.IndicatorOptions

class RectIndicatorDrawer(indicatorOptions: IndicatorOptions) : AbstractIndicatorDrawer(
        indicatorOptions) {
    override fun drawShape(canvas: Canvas, cx: Float, cy: Float) {
        canvas.drawRect(indicatorRect, paint)
    }
}
