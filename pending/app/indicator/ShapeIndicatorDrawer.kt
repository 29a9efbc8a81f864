package app.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import app.math.MathUtils
import app.options.IndicatorOptions
import app.spans.SpanWriter
import app.util.StringBuilders

class ShapeIndicatorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(
        indicatorOptions) {
    @JvmField
    val rect: RectF

    init {
        rect = RectF()
    }

    override fun draw(canvas: Canvas) {
        val indicatorOptions = mIndicatorOptions
        if (indicatorOptions.sliderCount <= 1) {
            return
        }
        val radius = indicatorOptions.normalWidth
        paint.color = indicatorOptions.normalColor
        for (i in 0 until indicatorOptions.sliderCount) {
            drawCircle(canvas,
                    viewWidth / 2 + (indicatorOptions.normalWidth + indicatorOptions.spacing) * i,
                    viewWidth / 2,
                    radius / 2)
        }
        paint.color = indicatorOptions.checkedColor
        val centerY: Float
        val centerX: Float
        val selectedStartX: Float
        val radius2: Float
        // The checked item is drawn according to the slide mode
        when (indicatorOptions.slideMode) {
            0, 2 -> {
                centerX = viewWidth / 2
                centerY = centerX +
                        (indicatorOptions.normalWidth + indicatorOptions.spacing) * indicatorOptions.currentPosition
                drawCircle(canvas,
                        ((indicatorOptions.normalWidth + indicatorOptions.spacing) *
                                ((indicatorOptions.currentPosition + 1) % indicatorOptions.sliderCount) +
                                centerX - centerY) * indicatorOptions.slideProgress + centerY,
                        centerX,
                        indicatorOptions.checkedWidth / 2)
                return
            }
            3 -> {
                val itemWidth = indicatorOptions.spacing + indicatorOptions.normalWidth
                selectedStartX = indicatorOptions.currentPosition * itemWidth + viewWidth / 2
                val x = SpanWriter.scaledOffset(indicatorOptions.slideProgress, 0.5f, itemWidth, 2.0f)
                val left = (if (x < 0f) 0f else x) + selectedStartX -
                        indicatorOptions.normalWidth / 2 + CIRCLE_OFFSET_Y
                val radius1 = (MathUtils.coerceAtMost(indicatorOptions.slideProgress * itemWidth * 2.0f,
                        itemWidth) + selectedStartX)
                val right = indicatorOptions.normalWidth / 2 + radius1 + CIRCLE_OFFSET_Y
                rect.set(left, CIRCLE_OFFSET_Y.toFloat(), right, indicatorOptions.normalWidth + CIRCLE_OFFSET_Y)
                canvas.drawRoundRect(rect, indicatorOptions.normalWidth,
                        indicatorOptions.normalWidth, paint)
            }
            4 -> {
                centerX = viewWidth / 2
                centerY = centerX +
                        (indicatorOptions.normalWidth + indicatorOptions.spacing) * indicatorOptions.currentPosition
                if (argbEvaluator == null) {
                    argbEvaluator = ArgbEvaluator()
                }
                val slideProgress = indicatorOptions.slideProgress
                if (slideProgress < 1) {
                    if (argbEvaluator != null) {
                        paint.color = argbEvaluator!!.evaluate(
                                slideProgress,
                                indicatorOptions.checkedColor,
                                indicatorOptions.normalColor
                        ) as Int
                    }
                    val itemRadius =
                        (indicatorOptions.checkedWidth / 2) -
                                (indicatorOptions.checkedWidth / 2 - indicatorOptions.normalWidth / 2) * slideProgress
                    drawCircle(canvas, centerY, centerX, itemRadius)
                }
                if (indicatorOptions.currentPosition == indicatorOptions.sliderCount - 1) {
                    paint.color = argbEvaluator?.evaluate(
                            slideProgress,
                            indicatorOptions.normalColor,
                            indicatorOptions.checkedColor
                    ) as Int
                    val radius2 = viewWidth / 2.toFloat()
                    val radius3 = viewHeight / 2.toFloat()
                    val radius =
                        StringBuilders.interpolate(
                            radius2,
                            radius3, slideProgress, radius3
                        )
                    drawCircle(canvas, radius2, centerX, radius)
                } else if (slideProgress > 0) {
                    paint.color = argbEvaluator?.evaluate(
                            slideProgress,
                            indicatorOptions.normalColor,
                            indicatorOptions.checkedColor
                    ) as Int
                    val animatorNormalX =
                            centerY + indicatorOptions.spacing + indicatorOptions.normalWidth.toFloat()
                    val animatorSelectedRadius = indicatorOptions.normalWidth / 2.toFloat()
                    val x = indicatorOptions.checkedWidth / 2.toFloat()
                    val radius = (x - animatorSelectedRadius) * slideProgress + animatorSelectedRadius
                    drawCircle(
                            canvas,
                            animatorNormalX,
                            centerX,
                            radius
                    )
                }
            }
            5 -> {
                selectedStartX = (viewWidth / 2 +
                        (indicatorOptions.normalWidth + indicatorOptions.spacing) * indicatorOptions.currentPosition).toFloat()
                centerX = viewWidth / 2
                if (argbEvaluator == null) {
                    argbEvaluator = ArgbEvaluator()
                }
                if (argbEvaluator != null) {
                    val color = argbEvaluator!!.evaluate(indicatorOptions.slideProgress,
                            indicatorOptions.checkedColor, indicatorOptions.normalColor) as Int
                    paint.color = color
                }
                val radius = indicatorOptions.normalWidth / 2.toFloat()
                drawCircle(canvas, selectedStartX, centerX, radius)
                if (argbEvaluator != null) {
                    val color = argbEvaluator!!.evaluate(1 - indicatorOptions.slideProgress,
                            indicatorOptions.checkedColor, indicatorOptions.normalColor) as Int
                    paint.color = color
                }
                radius2 = if (indicatorOptions.currentPosition == indicatorOptions.sliderCount - 1) {
                    (viewWidth / 2 + (indicatorOptions.normalWidth
                            + indicatorOptions.spacing) * 0).toFloat()
                } else {
                    (selectedStartX + indicatorOptions.spacing + indicatorOptions.normalWidth)
                }
                drawCircle(canvas, radius2, centerX, indicatorOptions.checkedWidth / 2.toFloat())
                return
            }
            else -> {
                return
            }
        }
    }

    private fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx + CIRCLE_OFFSET_Y, cy + CIRCLE_OFFSET_Y, radius, paint)
    }

    override fun getIndicatorSize(): Int {
        return viewWidth.toInt() + 2 * CIRCLE_OFFSET_Y
    }

    companion object {
        private const val CIRCLE_OFFSET_Y = 3
    }
}
