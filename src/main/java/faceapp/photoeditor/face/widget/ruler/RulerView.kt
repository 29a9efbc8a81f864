package faceapp.photoeditor.face.widget.ruler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.bitmap.BitmapUtils
import androidx.core.content.ContextCompat
import faceapp.photoeditor.face.R
import app.ruler.CenteredTextPaintProvider
import app.ruler.OutlinePaintProvider
import app.ruler.StrokePaintProvider
import app.support.AppHelper
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class RulerView : View {

    @JvmField val scalePaint = lazy<Paint>(OutlinePaintProvider)
    @JvmField val scaleValuePaint = lazy<TextPaint>(CenteredTextPaintProvider)
    @JvmField val middleImgPaint = lazy<Paint>(StrokePaintProvider)
    @JvmField var indicatorBitmap: Bitmap? = null

    @JvmField var indicatorHeight = 0
    @JvmField var mediumTickHeight = 0 // Medium tick line length in pixels
    @JvmField var shortTickHeight = 0  // Short tick line length in pixels
    @JvmField var scrollOffset = 0
    @JvmField var isScrolling = false

    // Tick spacing (configurable via AttributeSet) and tick interval
    @JvmField var tickSpacing = 20
    @JvmField val tickInterval: Int
    @JvmField var scrollingListener: ScrollingListener? = null

    // Configurable attributes
    @JvmField val indicatorColor: Int
    @JvmField val majorTickColor: Int
    @JvmField val minorTickColor: Int
    @JvmField val indicatorWidth: Float
    @JvmField val majorTickWidth: Float
    @JvmField val minorTickWidth: Float

    @JvmField val indicatorHeightRatio: Float
    @JvmField val mediumTickRatio: Float
    @JvmField val shortTickRatio: Float
    @JvmField val showLabels: Boolean

    // Value and scaling options (configurable via AttributeSet)
    @JvmField var maxValue = 0
    @JvmField var minValue = 0
    @JvmField var currentValue = 0
    @JvmField var valueScale = 1

    // Scroller for drag and scroll behavior
    @JvmField val flingController: RulerScroller

    // Touch coordinates for parent interception handling
    @JvmField var touchDownX = 0f
    @JvmField var touchDownY = 0f
    @JvmField var isDragging = false

    /**
     * Constructor for RulerView.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, 0
    ) {
        tickInterval = 5
        valueScale = 1
        val scrollingListener = RulerScrollListener(this)

        // Retrieve attributes
        val array = context.obtainStyledAttributes(attrs, R.styleable.RulerView)
        indicatorColor =
            array.getColor(R.styleable.RulerView_rvIndicatorColor, ContextCompat.getColor(context, R.color.color_00FBD059))
        majorTickColor =
            array.getColor(R.styleable.RulerView_rvMajorTickColor, ContextCompat.getColor(context, R.color.color_ffffff))
        minorTickColor =
            array.getColor(R.styleable.RulerView_rvMinorTickColor, ContextCompat.getColor(context, R.color.color_55FFFFFF))
        val valueColor = array.getColor(R.styleable.RulerView_rvValueColor, ContextCompat.getColor(context, R.color.color_ffffff))
        array.getColor(R.styleable.RulerView_rvLabelColor, ContextCompat.getColor(context, R.color.color_ffffff))
        indicatorWidth = array.getDimension(R.styleable.RulerView_rvIndicatorWidth, 2f)
        majorTickWidth = array.getDimension(R.styleable.RulerView_rvMajorTickWidth, 1f)
        minorTickWidth = array.getDimension(R.styleable.RulerView_rvMinorTickWidth, 1f)
        array.getDimension(R.styleable.RulerView_rvLabelMargin, 0f)
        val textSize = array.getDimension(R.styleable.RulerView_rvTextSize, 12f)
        tickSpacing = array.getDimension(R.styleable.RulerView_rvTickSpacing, 20f).toInt()
        indicatorHeightRatio = array.getFloat(R.styleable.RulerView_rvIndicatorHeightRatio, 0.3f)
        mediumTickRatio = array.getFloat(R.styleable.RulerView_rvMediumTickRatio, 0.2f)
        shortTickRatio = array.getFloat(R.styleable.RulerView_rvShortTickRatio, 0.2f)
        showLabels = array.getBoolean(R.styleable.RulerView_rvShowLabels, true)
        array.getBoolean(R.styleable.RulerView_rvScrollable, true)
        maxValue = array.getInteger(R.styleable.RulerView_rvMaxValue, 100)
        minValue = array.getInteger(R.styleable.RulerView_rvMinValue, 0)
        valueScale = array.getInteger(R.styleable.RulerView_rvValueScale, 1)
        currentValue = array.getInteger(R.styleable.RulerView_rvCurrentValue, 0) // Default current value
        setCurrentValue(currentValue)
        array.recycle()
        mScaleValuePaint.setColor(valueColor)
        mScaleValuePaint.setTextSize(textSize)
        Layout.getDesiredWidth(AppHelper.decodeString("", ""), mScaleValuePaint)

        flingController = RulerScroller(context, scrollingListener)
    }

    companion object {
        // Scrolls back into range when the current tick lies outside [minValue, maxValue];
        // returns true if such a scroll was started.
        @JvmStatic
        fun settleOutOfRange(v: RulerView): Boolean {
            val currentValue = v.currentValue
            val valueScale = v.valueScale
            val minIndex = v.minValue / valueScale
            val spacing = v.tickSpacing
            val overshoot =
                if (currentValue < minIndex) {
                    (currentValue - minIndex) * spacing
                } else {
                    val maxIndex = v.maxValue / valueScale
                    if (currentValue <= maxIndex) 0 else (currentValue - maxIndex) * spacing
                }
            if (overshoot == 0) {
                return false
            } else {
                v.scrollOffset = 0
                v.flingController?.startFling(-overshoot, 100)
                return true
            }
        }
    }

    /**
     * Returns the middle image paint.
     *
     * @return Paint object for drawing.
     */
    private val mMiddleImgPaint: Paint
        get() = middleImgPaint.value

    /**
     * Returns the scale paint.
     *
     * @return Paint object for drawing scale lines.
     */
    private val mScalePaint: Paint
        get() = scalePaint.value

    /**
     * Returns the scale value paint.
     *
     * @return TextPaint object for drawing scale values.
     */
    private val mScaleValuePaint: TextPaint
        get() = scaleValuePaint.value

    /**
     * Returns the alpha value for the paint based on whether the ruler is enabled.
     *
     * @return Alpha value (255 when enabled, 127 when disabled).
     */
    private fun getPaintAlpha(): Int {
        return if (isEnabled) 255 else 127
    }

    /**
     * Draws a single tick on the ruler with the appropriate height and color.
     *
     * @param canvas The canvas on which to draw.
     * @param value The tick value to draw (integer).
     * @param x The x-coordinate of the tick.
     * @param topPadding The top padding of the RulerView.
     * @param height The drawable height of the RulerView.
     */
    fun drawTick(
        canvas: Canvas,
        value: Int,
        x: Float,
        topPadding: Int,
        height: Int
    ) {
        if (value % tickInterval == 0) {
            // Draw medium tick with the major tick color

            if (value % (tickInterval * 2) == 0 && showLabels) {
                // Draw value label above major tick
                mScaleValuePaint.alpha = getPaintAlpha()
                canvas.drawText(
                    (value * valueScale).toString(),
                    x,
                    topPadding + mScaleValuePaint.textSize,
                    mScaleValuePaint
                )
            }

            val top = (height - (mediumTickHeight)).toFloat()
            val strokeWidth = majorTickWidth
            val majorTickColor = majorTickColor
            mScalePaint.strokeWidth = strokeWidth
            mScalePaint.color = majorTickColor
            mScalePaint.alpha = getPaintAlpha()

            canvas.drawLine(x, top, x, height.toFloat(), mScalePaint)
        } else {
            // Draw short tick with the minor tick color
            val top = (height - (shortTickHeight)).toFloat()
            val strokeWidth = minorTickWidth
            val color = minorTickColor
            mScalePaint.strokeWidth = strokeWidth
            mScalePaint.color = color
            mScalePaint.alpha = getPaintAlpha()
            canvas.drawLine(x, top, x, height.toFloat(), mScalePaint)
        }
    }

    fun getCurrentValue(): Int {
        return min(max(minValue.toDouble(), (currentValue * valueScale).toDouble()), maxValue.toDouble()).toInt()
    }

    /**
     * Draws the ruler and indicator on the canvas.
     * Ensures the ruler updates dynamically as scrolling occurs.
     *
     * @param canvas The canvas on which to draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cleanWidth = measuredWidth - (paddingLeft + paddingRight)
        val cleanHeight = measuredHeight - (paddingTop + paddingBottom)
        val right = cleanWidth.toFloat()
        val centerX = right / 2f

        val drawableTickCount = ceil((centerX / tickSpacing).toDouble()).toInt() + 2
        // Pixel offset
        val offset = scrollOffset
        // Tick index at the center pointer
        val tickValue = currentValue
        val indicatorY = paddingTop

        for (i in 0..<drawableTickCount) {
            val xRight = centerX + (i * tickSpacing) + offset
            val tickValueRight = tickValue + i
            if (xRight <= right &&
                tickValueRight >= minValue / valueScale &&
                tickValueRight <= maxValue / valueScale
            ) {
                drawTick(canvas, tickValueRight, xRight, indicatorY, cleanHeight)
            }
            val xLeft = centerX - (i * tickSpacing) + offset.toFloat()
            val tickValueLeft = tickValue - i
            if (xLeft > paddingLeft &&
                tickValueLeft >= minValue / valueScale &&
                tickValueLeft <= maxValue / valueScale
            ) {
                drawTick(canvas, tickValueLeft, xLeft, indicatorY, cleanHeight)
            }
        }

        if (isEnabled) {
            if (!BitmapUtils.isBitmapValid(indicatorBitmap)) {
                indicatorBitmap = Bitmap.createBitmap(indicatorWidth.toInt(), indicatorHeight, Bitmap.Config.ARGB_8888)
                    .also { ColorDrawable(indicatorColor).apply { setBounds(0, 0, it.width, it.height) }.draw(Canvas(it)) }
            }
            canvas.drawBitmap(
                indicatorBitmap!!,
                ((cleanWidth - indicatorBitmap!!.width) / 2).toFloat(),
                (cleanHeight - indicatorHeight).toFloat(),
                mMiddleImgPaint
            )
        }
    }

    /**
     * Measures the view, using default dimensions where the size is not exact.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Start with default dimensions
        val defaultWidth = 400
        val defaultHeight = (mScaleValuePaint.textSize * 2 + (paddingTop + paddingBottom)).toInt()

        val width = measureDimension(defaultWidth, widthMeasureSpec)
        val height = measureDimension(defaultHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    /**
     * Helper function to calculate the appropriate dimensions based on measure specs
     */
    private fun measureDimension(defaultSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        return when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> min(defaultSize.toDouble(), specSize.toDouble()).toInt()
            else -> defaultSize
        }
    }

    /**
     * Handles size changes and dynamically recalculates indicator and tick dimensions.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Skip when the view has no size
        if (w == 0 || h == 0) return

        // Calculate the available drawing height
        val availableHeight = h - paddingTop - paddingBottom

        // Recalculate tick dimensions based on available height
        indicatorHeight =
            (availableHeight * (indicatorHeightRatio)).toInt()
        mediumTickHeight =
            (availableHeight * (mediumTickRatio)).toInt()
        shortTickHeight =
            (availableHeight * (shortTickRatio)).toInt()
    }

    /**
     * Handles touch events and passes them to the scroller.
     *
     * This override provides comprehensive touch event handling for the ruler view:
     * 1. Tracks initial touch position and movement
     * 2. Communicates with parent views when needed
     * 3. Passes events to the fling controller for scrolling behavior
     * 4. Returns true to ensure this view consumes all touch events
     *
     * @param event The motion event to handle
     * @return true to indicate this view handles all touch events
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Skip processing if view is disabled
        if (!isEnabled) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Save initial touch position
                touchDownX = event.x
                touchDownY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // If we're not dragging yet, check if this is a horizontal drag

                val distanceY = event.y - touchDownY
                // Check if horizontal movement > vertical movement
                if (!isDragging && abs(distanceY.toDouble()) < abs((event.x - touchDownX).toDouble())) {
                    isDragging = true
                    // Tell parent not to intercept future events
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Re-enable parent interception when touch ends
                parent?.requestDisallowInterceptTouchEvent(false)
                // Reset dragging state
                isDragging = false
            }
        }

        // Pass touch events to the fling controller
        return flingController?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    /**
     * Sets the current value and updates the ruler's position accordingly.
     *
     * @param value The value to set as the current position.
     */
    fun setCurrentValue(value: Int) {
        currentValue =
            min(max(minValue.toDouble(), value.toDouble()), maxValue.toDouble()).toInt() / valueScale
        invalidate()
    }

    /**
     * Sets the maximum value of the ruler.
     */
    fun setMaxValue(maxValue: Int) {
        if (maxValue > 0) {
            this.maxValue = maxValue
            setCurrentValue(currentValue * valueScale)
        }
        invalidate()
    }

    /**
     * Sets the minimum value of the ruler.
     */
    fun setMinValue(minValue: Int) {
        this.minValue = minValue
        setCurrentValue(currentValue * valueScale)
        invalidate()
    }

    /**
     * Sets the scrolling listener for progress updates.
     *
     * @param listener The listener to be notified of scroll events.
     */
    fun setScrollingListener(listener: ScrollingListener) {
        this.scrollingListener = listener
    }

    /**
     * Interface for handling scroll events.
     */
    interface ScrollingListener {
        fun onValueChanged(value: Int)

        fun onScrollStarted()

        fun onScrollEnded()
    }
}
