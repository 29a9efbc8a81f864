/*
 * Computes one rectangle per page dot in the shared indicatorRect, sets the paint color, and
 * passes each rectangle to the subclass's drawShape, which does the actual canvas drawing. onDraw
 * chooses one of three layouts. The first draws equal-width dots with a style-specific selected
 * slider (styles 2, 3, 5). The second is style 4, where the wide slider's background stretches and
 * shrinks as positionOffset changes. The third is a plain row in which the checked dot takes the
 * checked width. Geometry is read from IndicatorOptions on every call, and indicatorRect and paint
 * are reused for every rectangle, so drawShape must use them before the next set call overwrites
 * them.
 */
package app.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import app.options.IndicatorOptions
import app.photo.util.Http2Utils
import app.strings.StringBuilders
import app.text.SpanWriter

abstract class AbstractIndicatorDrawer(indicatorOptions: IndicatorOptions) :
    BaseIndicatorDrawer(indicatorOptions) {

    // 指示器的矩形区域
    val indicatorRect: RectF = RectF()

    /**
     * Reads the base class's options on every access, so option changes take effect on the next
     * draw.
     */
    private val options: IndicatorOptions get() = mIndicatorOptions

    // The widths of a normal and of the checked dot, as ShapeIndicatorDrawer reads them.
    private val normalWidth: Float get() = options.normalWidth
    private val selectedWidth: Float get() = options.checkedWidth

    /**
     * Called once per rectangle, after indicatorRect and paint.color are set; every call in onDraw
     * passes the dot height for both radii.
     */
    abstract fun drawShape(canvas: Canvas, roundedX: Float, roundedY: Float)

    override fun onDraw(canvas: Canvas) {
        // 页面大小
        val size = options.pageSize
        // With zero or one page nothing is drawn.
        if (size <= 1) return

        val sliderW = options.sliderWidth
        val indicatorW = options.indicatorWidth

        // Styles 0 and 4 skip this branch even when the widths match: style 4 has its own branch,
        // and style 0 falls through to the plain row at the end.
        if (indicatorW == sliderW && options.style != 0 && options.style != 4) {
            // 普通指示器模式，其中背景和滑块具有相同的宽度。
            for (i in 0 until size) {
                paint.color = options.normalColor

                // Each slot is selectedWidth wide plus spacing. With selectedWidth 10, normalWidth
                // 6 and spacing 4, dot 2 gets x = 28 and spans 32 to 38, so a narrower dot sits
                // against its slot's right edge.
                val x = i * selectedWidth + i * options.spacing
                val left = selectedWidth - normalWidth + x
                val top = 0F
                val right = left + normalWidth
                val bottom = options.height()
                indicatorRect.set(left, top, right, bottom)
                drawShape(canvas, options.height(), options.height())
            }

            // The selected slider is drawn over the background dots; any style other than 2, 3 or
            // 5 adds nothing here.
            paint.color = options.selectedColor

            when (options.style) {
                2 -> {
                    val x = options.currentPosition * selectedWidth +
                            options.currentPosition * options.spacing
                    // The slider moves linearly between slots. On page 1 at offset 0.5, with
                    // selectedWidth 10 and spacing 4, left is 14 + 0.5 * 14 = 21.
                    val left = x + options.positionOffset * (selectedWidth + options.spacing)
                    val top = 0F
                    val right = left + selectedWidth
                    val bottom = options.height()
                    indicatorRect.set(left, top, right, bottom)
                    drawShape(canvas, bottom, bottom)
                }

                3 -> {
                    val height = options.height()
                    val interval = indicatorW + options.spacing
                    val x = options.currentPosition * interval + selectedWidth / 2
                    val offsetX = SpanWriter.blend(options.positionOffset, 0.5f, interval, 2F)
                    // The left and right edges are computed separately, so the slider's width can
                    // change during a scroll; a negative left offset is clamped to zero.
                    val left = x + (if (offsetX < 0) 0F else offsetX) - indicatorW / 2
                    val right = x + (V7.d_2.p0(interval * options.positionOffset * 2F,
                        interval)) + indicatorW / 2
                    val top = 0F
                    indicatorRect.set(left, top, right, height)
                    drawShape(canvas, height, height)
                }

                5 -> {
                    // 滑块左端和右端
                    var sliderLeft = options.currentPosition * normalWidth.toFloat() +
                            options.currentPosition * options.spacing
                    val sliderRight = sliderLeft + normalWidth

                    // The evaluator is created on first use and kept in the base-class field for
                    // later frames.
                    if (argbEvaluator == null) {
                        argbEvaluator = ArgbEvaluator()
                    }
                    // The current dot fades from the selected toward the normal color as offset
                    // grows, and from 0.99 upward it is not drawn.
                    if (options.positionOffset < 0.99f) {
                        // 过渡颜色
                        argbEvaluator?.let {
                            paint.color = it.evaluate(
                                options.positionOffset,
                                options.selectedColor,
                                options.normalColor
                            ) as Int
                        }
                        indicatorRect.set(sliderLeft, 0F, sliderRight, options.height())
                        drawShape(canvas, options.height(), options.height())
                    }
                    // The incoming dot is one indicatorW plus spacing to the right; on the last
                    // page it wraps to x 0.
                    sliderLeft = sliderLeft + options.spacing + indicatorW
                    if (options.currentPosition == size - 1) sliderLeft = 0F

                    // The incoming dot uses the mirrored fraction, so at offset 0.25 it is three
                    // quarters of the way toward the normal color while the current dot is one
                    // quarter.
                    argbEvaluator?.let {
                        paint.color = it.evaluate(
                            1 - options.positionOffset,
                            options.selectedColor,
                            options.normalColor
                        ) as Int
                    }
                    indicatorRect.set(sliderLeft, 0F, sliderLeft + normalWidth, options.height())
                    drawShape(canvas, options.height(), options.height())
                }
            }

        } else if (options.style == 4) {
            // 滑块平滑过渡的背景
            for (i in 0 until size) {
                val selectColor = options.selectedColor
                val spacing = options.spacing
                val height = options.height()
                val currentPos = options.currentPosition
                // 背景颜色过渡
                if (argbEvaluator == null) {
                    argbEvaluator = ArgbEvaluator()
                }
                // Dots before the current one keep indicatorW. Only on the last page do they shift
                // right by offset * (sliderW - indicatorW): for example i 1, spacing 4, indicatorW
                // 6, sliderW 20 and offset 0.5 give x = 17.
                if (i < currentPos) {
                    // 滑块左侧移动
                    paint.color = options.normalColor
                    val x = if (currentPos == size - 1) {
                        i * spacing + i * indicatorW + options.positionOffset * (sliderW - indicatorW)
                    } else {
                        i * indicatorW + i * spacing
                    }
                    indicatorRect.set(x, 0F, x + indicatorW, height)
                    drawShape(canvas, height, height)
                } else if (i == currentPos) {
                    // 滑块右侧移动
                    paint.color = selectColor
                    val offset = options.positionOffset
                    // On the last page the current slider keeps its right edge at sliderStart,
                    // while its left edge comes from StringBuilders.blend.
                    if (currentPos == size - 1) {
                        argbEvaluator?.let {
                            paint.color = it.evaluate(
                                offset,
                                selectColor,
                                options.normalColor
                            ) as Int
                        }
                        // Used as the right edge of the last slot: size 3, spacing 4, indicatorW 6
                        // and sliderW 20 give 2 * 10 + 20 = 40.
                        val sliderStart = (size - 1) * (spacing + indicatorW) + sliderW
                        val left = StringBuilders.blend(sliderW, indicatorW, offset, sliderStart - sliderW)
                        indicatorRect.set(left, 0F, sliderStart, height)
                        drawShape(canvas, height, height)
                    } else if (offset < 1) {
                        // 背景扩展
                        argbEvaluator?.let {
                            paint.color = it.evaluate(
                                offset,
                                selectColor,
                                options.normalColor
                            ) as Int
                        }
                        val left = i * spacing + i * indicatorW
                        indicatorRect.set(left, 0F, StringBuilders.blend(1F, offset,
                            sliderW - indicatorW, left + indicatorW), height)
                        drawShape(canvas, height, height)
                    }
                    // A second rectangle for the page being approached. On the last page it starts
                    // at x 0; otherwise it ends at last.
                    if (currentPos == size - 1) {
                        if (offset > 0) {
                            // 右边过渡
                            argbEvaluator?.let {
                                paint.color = it.evaluate(
                                    1 - offset, selectColor,
                                    options.normalColor
                                ) as Int
                            }
                            indicatorRect.set(0F, 0F, StringBuilders.blend(sliderW, indicatorW,
                                offset, indicatorW + 0F), height)
                            drawShape(canvas, height, height)
                        }
                    } else if (offset > 0) {
                        // 右边过渡
                        argbEvaluator?.let {
                            paint.color = it.evaluate(
                                1 - offset,
                                selectColor,
                                options.normalColor
                            ) as Int
                        }
                        // One spacing plus sliderW beyond the current dot's right edge: i 1 with
                        // spacing 4, indicatorW 6 and sliderW 20 gives 4 + 20 + 16 = 40.
                        val last = spacing + sliderW +
                                (i * spacing + i * indicatorW + indicatorW)
                        val left = Http2Utils.blend(sliderW, indicatorW, offset, last - indicatorW)
                        indicatorRect.set(left, 0F, last, height)
                        drawShape(canvas, height, height)
                    }
                } else if (currentPos + 1 != i || options.positionOffset == 0F) {
                    paint.color = options.normalColor
                    // Shifted by sliderW - normalWidth so these dots clear the wide current slot:
                    // i 2, sliderW 20, normalWidth 6 and spacing 4 give x = 14 + 20 = 34.
                    val x = sliderW - normalWidth + (i * spacing + i * normalWidth)
                    indicatorRect.set(x, 0F, x + normalWidth, height)
                    drawShape(canvas, height, height)
                }
            }
        } else {
            // x accumulates each dot's width plus spacing, so the wider checked dot pushes later
            // dots right; positionOffset is not used in this layout.
            var x = 0F
            for (i in 0 until size) {
                // 选中？
                val selected = i == options.currentPosition

                val width: Float = if (selected) selectedWidth else normalWidth

                paint.color = if (selected) options.selectedColor else options.normalColor
                indicatorRect.set(x, 0F, x + width, options.height())
                drawShape(canvas, options.height(), options.height())
                x += width + options.spacing
            }
        }
    }
}
