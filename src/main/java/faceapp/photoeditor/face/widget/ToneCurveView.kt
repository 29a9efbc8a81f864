package faceapp.photoeditor.face.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.support.AppHelper
import unnamed.DimensionUtils
import app.media.Logger
import app.photo.util.Http2Utils
import kotlin.math.abs

class ToneCurveView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

  private val hitRadius: Float
  private val pointRadius: Float
  private val strokeWidth: Float
  private val innerRadiusOffset: Float
  private val padding: Float

  private var viewWidth = 0
  private var viewHeight = 0
  private var leftPadding = 0f
  private var bottomEdge = 0f

  private var curveColor = DEFAULT_COLOR
  private var curveType = 0

  private var curve0Points: MutableList<PointF> = ArrayList()
  private var curve1Points: MutableList<PointF> = ArrayList()
  private var curve2Points: MutableList<PointF> = ArrayList()
  private var curve3Points: MutableList<PointF> = ArrayList()
  private var currentPoints: MutableList<PointF> = ArrayList()

  private var selectedIndex = -1
  private var removedIndex = -1

  private val linePaint by lazy { Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeWidth = DimensionUtils.dpToPx(context, 1f)
    pathEffect = CornerPathEffect(DimensionUtils.dpToPx(context, 1f))
  } }

  private val guideLinePaint by lazy { Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeWidth = DimensionUtils.dpToPx(context, 1f)
  } }

  private val pathPaint by lazy { Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeWidth = DimensionUtils.dpToPx(context, 2f)
    strokeCap = Paint.Cap.ROUND
    strokeJoin = Paint.Join.ROUND
  } }

  private val circlePaint by lazy { Paint().apply { isAntiAlias = true } }

  private var curvePath: Path? = null
  private var needsListenerUpdate = false
  private var onChangedListener: OnCurveChangedListener? = null

  private var downX = 0f
  private var downY = 0f
  private var isDragging = false
  private var lastTapTime = 0L

  interface OnCurveChangedListener {
    fun onCurveChanged(points: Array<PointF>, type: Int)
  }

  init {
    padding = DimensionUtils.dpToPx(context, 6f)
    hitRadius = DimensionUtils.dpToPx(context, 20f)
    pointRadius = DimensionUtils.dpToPx(context, 12f)
    strokeWidth = DimensionUtils.dpToPx(context, 1f)
    innerRadiusOffset = DimensionUtils.dpToPx(context, 1.5f)
  }

  fun setOnChangedListener(l: OnCurveChangedListener?) { onChangedListener = l }

  fun setCurves(
    c0: Array<PointF>?, c1: Array<PointF>?,
    c2: Array<PointF>?, c3: Array<PointF>?
  ) {
    if (viewWidth > 0 && viewHeight > 0) {
      curve0Points = toViewPoints(c0)
      curve1Points = toViewPoints(c1)
      curve2Points = toViewPoints(c2)
      curve3Points = toViewPoints(c3)
      currentPoints = curPointList
      invalidate()
    }
  }

  fun getCurCurveType(): Int = curveType

  /** The curve page's name for [setCurveType]: 0 RGB, 1 red, 2 green, 3 blue. */
  fun setChannel(type: Int) = setCurveType(type)

  fun setCurveType(type: Int) {
    curveType = type
    when (type) {
      0 -> setCurveColor(DEFAULT_COLOR)
      1 -> setCurveColor(RED_COLOR)
      2 -> setCurveColor(GREEN_COLOR)
      3 -> setCurveColor(BLUE_COLOR)
    }
  }

  fun setCurveColor(color: Int) {
    selectedIndex = -1
    if (viewWidth > 0 && viewHeight > 0) {
      curveColor = color
      pathPaint.color = color
      ensureDefaultPoints()
      invalidate()
    }
  }

  fun getNormalizedPoints(): Array<PointF> {
    if (currentPoints.isEmpty()) return emptyArray()
    return Array(currentPoints.size) { i ->
      PointF(
        (currentPoints[i].x - leftPadding) / (viewWidth - 2 * padding),
        (bottomEdge - currentPoints[i].y) / (viewHeight - 2 * padding)
      )
    }
  }

  private fun toViewPoints(points: Array<PointF>?): ArrayList<PointF> {
    return if (points != null && points.isNotEmpty()) {
      val arr = ArrayList<PointF>(points.size)
      points.forEach { p ->
        arr.add(PointF(
          leftPadding + p.x * (viewWidth - 2 * padding),
          Http2Utils.computeOffset(viewHeight.toFloat(), 2 * padding, p.y, bottomEdge)
        ))
      }
      arr
    } else ArrayList()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (viewWidth == 0) return

    linePaint.color = LINE_COLOR
    val rect = RectF(padding, padding, viewWidth - padding, viewHeight - padding)
    canvas.drawRoundRect(rect, DimensionUtils.dpToPx(context, 1f), DimensionUtils.dpToPx(context, 1f), linePaint)

    val xStep = (viewWidth - 2 * padding) / 4f
    val yStep = (viewHeight - 2 * padding) / 4f
    guideLinePaint.color = GUIDE_LINE_COLOR
    for (i in 1..3) {
      val x = padding + i * xStep
      canvas.drawLine(x, padding, x, viewHeight - padding, guideLinePaint)
      val y = padding + i * yStep
      canvas.drawLine(padding, y, viewWidth - padding, y, guideLinePaint)
    }

    if (currentPoints.size < 2) ensureDefaultPoints()
    val normalized = getNormalizedPoints()
    val monotonic = createMonotonicCurve(normalized.toList())
    curvePath?.reset() ?: run { curvePath = Path() }
    updatePath(curvePath!!, monotonic)

    pathPaint.color = curveColor
    curvePath?.let { canvas.drawPath(it, pathPaint) }

    if (needsListenerUpdate) {
      onChangedListener?.let {
        needsListenerUpdate = false
        it.onCurveChanged(getNormalizedPoints(), curveType)
      }
    }

    if (curveType != 0 && curve0Points.size > 2) {
      pathPaint.color = DEFAULT_COLOR
      pathPaint.alpha = 102
      drawCurve(canvas, curve0Points)
    }
    if (curveType != 1 && curve1Points.size > 2) {
      pathPaint.color = RED_COLOR
      pathPaint.alpha = 102
      drawCurve(canvas, curve1Points)
    }
    if (curveType != 2 && curve2Points.size > 2) {
      pathPaint.color = GREEN_COLOR
      pathPaint.alpha = 102
      drawCurve(canvas, curve2Points)
    }
    if (curveType != 3 && curve3Points.size > 2) {
      pathPaint.color = BLUE_COLOR
      pathPaint.alpha = 102
      drawCurve(canvas, curve3Points)
    }

    pathPaint.alpha = 255
    pathPaint.color = curveColor

    currentPoints.forEachIndexed { i, pt ->
      circlePaint.color = curveColor
      canvas.drawCircle(pt.x, pt.y, pointRadius / 2f, circlePaint)
      if (i != selectedIndex) {
        circlePaint.color = CIRCLE_BORDER_COLOR
        canvas.drawCircle(pt.x, pt.y, pointRadius / 2f - innerRadiusOffset, circlePaint)
      }
    }
  }

  fun drawCurve(canvas: Canvas, points: MutableList<PointF>) {
    val n = points.size
    val normalized = Array(n) { i ->
      PointF(
        (points[i].x - leftPadding) / (viewWidth - 2 * padding),
        (bottomEdge - points[i].y) / (viewHeight - 2 * padding)
      )
    }
    val monotonic = createMonotonicCurve(normalized.toList())
    curvePath?.reset() ?: run { curvePath = Path() }
    updatePath(curvePath!!, monotonic)
    canvas.drawPath(curvePath!!, pathPaint)
  }

  // Catmull-Rom spline through the normalized points, with an extra anchor just outside each end;
  // returns interleaved x/y values with y clamped to [0, 1].
  private fun createMonotonicCurve(points: List<PointF>): List<Float> {
    val anchors = ArrayList(points)
    anchors.add(0, PointF(-0.001f, points[0].y))
    anchors.add(PointF(1.001f, points[points.size - 1].y))
    val result = mutableListOf<Float>()
    val len = anchors.size - 2
    var i = 1
    while (i < len) {
      val p0x = anchors[i - 1].x; val p0y = anchors[i - 1].y
      val p1x = anchors[i].x; val p1y = anchors[i].y
      val p2x = anchors[i + 1].x; val p2y = anchors[i + 1].y
      val p3x = anchors[i + 2].x; val p3y = anchors[i + 2].y
      for (j in 1 until 50) {
        val t = j * 0.02f
        val tt = t * t; val ttt = tt * t
        val x = (((3f * p1x - p0x - 3f * p2x + p3x) * ttt +
            ((4f * p2x + (2f * p0x - 5f * p1x) - p3x) * tt +
            ((p2x - p0x) * t + 2f * p1x))) * 0.5f)
        val y = (((3f * p1y - p0y - 3f * p2y + p3y) * ttt +
            ((4f * p2y + (2f * p0y - 5f * p1y) - p3y) * tt +
            ((p2y - p0y) * t + 2f * p1y))) * 0.5f).toDouble().coerceIn(0.0, 1.0).toFloat()
        if (x > p0x && x < p3x) { result.add(x); result.add(y) }
      }
      result.add(p2x); result.add(p2y)
      i += 1
    }
    return result
  }

  // Maps normalized x/y pairs back into view coordinates.
  private fun updatePath(path: Path, values: List<Float>) {
    val count = values.size / 2
    for (i in 0 until count) {
      if (i == 0) {
        path.moveTo(padding + values[0] * (viewWidth - 2 * padding), padding + (1f - values[1]) * (viewHeight - 2 * padding))
      } else {
        path.lineTo(padding + values[i * 2] * (viewWidth - 2 * padding), padding + (1f - values[i * 2 + 1]) * (viewHeight - 2 * padding))
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    viewWidth = MeasureSpec.getSize(widthMeasureSpec)
    viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    leftPadding = padding
    bottomEdge = viewHeight - leftPadding
    setMeasuredDimension(viewWidth, viewHeight)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y
    when (event.action and MotionEvent.ACTION_MASK) {
      MotionEvent.ACTION_DOWN -> {
        needsListenerUpdate = false
        isDragging = false
        removedIndex = -1
        downX = x; downY = y
        selectedIndex = currentPoints.indexOfFirst { pt ->
          x <= pt.x + hitRadius && x >= pt.x - hitRadius &&
              y <= pt.y + hitRadius && y >= pt.y - hitRadius
        }
        if (selectedIndex > 0 && selectedIndex < currentPoints.size - 1) {
          // A second tap within 200 ms on an inner point removes it
          if (System.currentTimeMillis() - lastTapTime < 200L) {
            currentPoints.removeAt(selectedIndex)
            selectedIndex = -1
            needsListenerUpdate = true
            postInvalidateOnAnimation()
            return true
          }
          lastTapTime = System.currentTimeMillis()
        }
        // Tapping between two points inserts a new one
        if (selectedIndex == -1 && currentPoints.size < 12) {
          for (i in 0 until currentPoints.size - 1) {
            val next = currentPoints[i + 1]
            if (x > currentPoints[i].x + hitRadius && x < next.x - hitRadius) {
              selectedIndex = i + 1
              val nx = x.coerceAtLeast(padding).coerceAtMost(viewWidth - padding)
              val ny = y.coerceAtLeast(padding).coerceAtMost(viewHeight - padding)
              currentPoints.add(selectedIndex, PointF(nx, ny))
              needsListenerUpdate = true
              break
            }
          }
        }
      }
      MotionEvent.ACTION_MOVE -> if (currentPoints.isNotEmpty()) {
        isDragging = isDragging || abs(x - downX) > 10 || abs(y - downY) > 10
        var maxCount = currentPoints.size
        if (isDragging) {
          // Dragging an inner point far above or below the grid removes it until it comes back
          if (y < -(hitRadius + padding) || y > viewHeight + hitRadius + padding) {
            if (selectedIndex > 0 && selectedIndex < maxCount - 1) {
              removedIndex = selectedIndex
              currentPoints.removeAt(removedIndex)
              selectedIndex = -1
            }
          } else {
            if (removedIndex in 1 until maxCount) {
              selectedIndex = removedIndex
              currentPoints.add(selectedIndex, PointF(x, y))
              removedIndex = -1
              maxCount = currentPoints.size
            }
            if (selectedIndex in 0 until maxCount) {
              var nx = x.coerceAtLeast(padding).coerceAtMost(viewWidth - padding)
              val ny = y.coerceAtLeast(padding).coerceAtMost(viewHeight - padding)
              when (selectedIndex) {
                0 -> nx = padding
                maxCount - 1 -> nx = viewWidth - padding
                else -> {
                  val prev = currentPoints[selectedIndex - 1]
                  val next = currentPoints[selectedIndex + 1]
                  if (selectedIndex in (selectedIndex - 1)..(selectedIndex + 1)) {
                    nx = nx.coerceAtLeast(prev.x + hitRadius).coerceAtMost(next.x - hitRadius)
                  }
                }
              }
              currentPoints[selectedIndex] = PointF(nx, ny)
            }
          }
          needsListenerUpdate = true
        }
      }
    }
    postInvalidateOnAnimation()
    return true
  }

  private val curPointList: MutableList<PointF>
    get() = when (curveType) {
      0 -> curve0Points
      1 -> curve1Points
      2 -> curve2Points
      3 -> curve3Points
      else -> { Logger.log(TAG, Http2Utils.appendInt("getCurPointList :: Invalid tone type !! ", curveType)); ArrayList() }
    }

  fun ensureDefaultPoints() {
    currentPoints = curPointList
    if (currentPoints.size < 2) {
      currentPoints.clear()
      currentPoints.add(PointF(padding, viewHeight - padding))
      currentPoints.add(PointF(viewWidth - padding, padding))
    }
  }

  companion object {
    private val TAG = AppHelper.decodeString("", "")
    private val LINE_COLOR = Color.argb(127, 255, 255, 255)
    private val GUIDE_LINE_COLOR = Color.argb(51, 255, 255, 255)
    private val CIRCLE_BORDER_COLOR = Color.rgb(63, 63, 63)
    private val DEFAULT_COLOR = Color.rgb(243, 243, 243)
    private val RED_COLOR = Color.rgb(255, 50, 41)
    private val GREEN_COLOR = Color.rgb(12, 227, 40)
    private val BLUE_COLOR = Color.rgb(44, 152, 255)
  }
}
