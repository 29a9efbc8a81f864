package app.indicator

import android.graphics.Canvas
import app.options.IndicatorOptions

class IndicatorDrawerHolder(indicatorOptions: IndicatorOptions) : IndicatorDrawer {
    lateinit var mIDrawer: BaseIndicatorDrawer

    init {
        setIndicatorOptions(indicatorOptions)
    }

    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    fun setIndicatorOptions(indicatorOptions: IndicatorOptions) {
        // Style 2 draws rectangles, style 4 rounded rectangles, any other style circles
        mIDrawer = when (indicatorOptions.indicatorStyle) {
            2 -> RectIndicatorDrawer(indicatorOptions)
            4 -> RoundRectIndicatorDrawer(indicatorOptions)
            else -> ShapeIndicatorDrawer(indicatorOptions)
        }
    }
}
