package app.indicator

import android.animation.ArgbEvaluator
import android.graphics.Paint
import app.options.IndicatorOptions

abstract class BaseIndicatorDrawer(@JvmField val mIndicatorOptions: IndicatorOptions) : IndicatorDrawer {
    @JvmField
    val paint: Paint = Paint()
    @JvmField
    var viewWidth = 0f
    @JvmField
    var viewHeight = 0f
    @JvmField
    val position: Position = Position()
    @JvmField
    var argbEvaluator: ArgbEvaluator? = null

    open fun getIndicatorSize(): Int {
        return mIndicatorOptions.sliderWidth.toInt() + 3
    }

    inner class Position {
        @JvmField
        var column = 0
        @JvmField
        var row = 0
    }

    init {
        paint.isAntiAlias = true
        when (mIndicatorOptions.slideMode) {
            4, 5 -> {
                argbEvaluator = ArgbEvaluator()
            }
        }
    }
}
