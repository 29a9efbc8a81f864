package faceapp.photoeditor.face.photoproc.editview.wrinkle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ExecutorHolder
import app.bitmap.ViewAnimations
import app.brush.BrushCursorView
import app.brush.DispatchRunnable
import app.brush.DstAtopXfermodeFactory
import app.editor.render.BlurBrushPath
import app.editor.render.EditorCallback
import app.lookup.SettingsStore
import app.media.Logger
import app.tasks2.ActionRunnable
import app.support.AppHelper
import unnamed.GestureHelper
import unnamed.TransformGestureListener
import app.ui3.ViewActionRunnable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BlemishEditorView(context: Context, attrs: AttributeSet) : View(context, attrs), TransformGestureListener {

    interface AcneListener {
        fun onMaskChanged(mask: Bitmap?, isEraser: Boolean)
    }

    interface AnimEndListener {
        fun onAnimationEnd()

        fun onAnimationStart()
    }

    companion object {
        @JvmField
        val TAG: String = AppHelper.decodeString("", "")
    }

    private var acneListener: AcneListener? = null
    /** A field (no accessors), so it stands beside setAnimEndListener; DispatchRunnable reads it. */
    @JvmField
    var animEndListener: AnimEndListener? = null

    private var compareMode = false
    private val dstATopXfermode: PorterDuffXfermode by lazy { DstAtopXfermodeFactory() as PorterDuffXfermode }
    /** A field beside getImageOrgMatrix()/setImageOrgMatrix(); the computed matrix is getImageOrgMatrix(). */
    @JvmField
    var imageOrgMatrix = Matrix()
    private var imageMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private val touchPoints = FloatArray(2)
    private var zoomScale = 1.0f
    private var minScale = 1.0f
    private val boundsRect = Rect()
    private val imageBounds = RectF()
    private val canvasBounds = RectF()
    private val originalBounds = RectF()
    private val displayRect = RectF()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    var magnifierView: BrushCursorView? = null
    private var workBitmap: Bitmap? = null
    private var autoBitmap: Bitmap? = null
    private var currentBitmap: Bitmap? = null
    private var pathBitmap: Bitmap? = null
    private var pathCanvas: Canvas? = null
    var imageWidth = 0
    var imageHeight = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var strokePath: BlurBrushPath? = null
    private var pointerCount = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    var magnifierEnlarged = false
    private var magnifierShown = false
    private var eraseMode: Boolean = false
    private var touchX = 0f
    private var touchY = 0f
    var magnifierScale = 1.0f
    var maskCanvas: Canvas? = null
    var maskBitmap: Bitmap? = null
    private val maskPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK } }
    private val pathPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }
    var popupWindow: PopupWindow? = null
    private val acnePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 2.0f * AppUtils.getDensity(context)
        }
    }
    private var hasPendingStroke = false

    /** The brush size the blemish page sets (the stroke, and the magnifier's circle). */
    var eraseWidth: Float
        get() = strokeWidth
        set(value) {
            strokeWidth = value
        }
    var paintWidth: Float
        get() = magnifierRadius
        set(value) {
            magnifierRadius = value
        }
    private var strokeWidth: Float
    private var magnifierRadius: Float
    private val magnifierSize: Int
    private val magnifierOffsetY: Int
    private val magnifierMargin: Int
    private val magnifierPosition: Point

    @SuppressLint("RtlHardcoded")
    var showMagnifierViewTask: Runnable = Runnable {
        popupWindow?.showAtLocation(
            this, Gravity.LEFT or Gravity.TOP, magnifierPosition.x,
            SettingsStore.getInt(SettingsStore.Keys.settingKey12, 0) + magnifierOffsetY
        )
    }
    private var orgRect = RectF()
    /** Once the magnifier has faded, the popup that holds it goes (DispatchRunnable posts this on it). */
    val delayedTask = Runnable { popupWindow?.dismiss() }
    /** ToneCurveUploadTask(view, 26) posts it under this name. */
    val dismissMagnifierTask: Runnable get() = delayedTask
    val targetView: View?
        get() = magnifierView
    private val gestureHandler = GestureHelper(context, this)
    private var autoMode = false

    init {
        strokeWidth = 5.0f + 13.0f * AppUtils.getDensity(context)
        magnifierRadius = 5.0f + 13.0f * AppUtils.getDensity(
            context
        )
        magnifierSize = (70.0f * AppUtils.getDensity(
            context
        )).toInt()
        magnifierOffsetY = (70.0f * AppUtils.getDensity(
            context
        )).toInt()
        magnifierMargin = (15.0f * AppUtils.getDensity(
            context
        )).toInt()
        magnifierPosition = Point(magnifierMargin, 0)
        // The magnifier that follows the finger, in its popup over the photo.
        magnifierView = BrushCursorView(context)
        popupWindow = PopupWindow(magnifierView, magnifierSize, magnifierSize)
    }

    override fun onGestureEnd() {
        imageMatrix.mapRect(imageBounds, originalBounds)
        val rectF = canvasBounds
        val widthRatio = rectF.width() / imageBounds.width()
        val heightRatio = rectF.height() / imageBounds.height()
        val scale = if (widthRatio > 1.0f || heightRatio > 1.0f) max(widthRatio, heightRatio) else 1.0f
        val scaledBounds = RectF()
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.mapRect(scaledBounds, imageBounds)
        var dx = scaledBounds.left
        var edge = rectF.left
        dx = if (dx > edge) edge - dx else 0.0f
        edge = scaledBounds.right
        val canvasRight = rectF.right
        if (edge < canvasRight) {
            dx = canvasRight - edge
        }
        val scaledTop = scaledBounds.top
        val canvasTop = rectF.top
        var dy = if (scaledTop > canvasTop) canvasTop - scaledTop else 0.0f
        val scaledBottom = scaledBounds.bottom
        val canvasBottom = rectF.bottom
        if (scaledBottom < canvasBottom) {
            dy = canvasBottom - scaledBottom
        }
        val startValues = FloatArray(9)
        imageMatrix.getValues(startValues)
        val targetMatrix = Matrix()
        targetMatrix.setValues(startValues)
        val adjustMatrix = Matrix()
        adjustMatrix.setScale(scale, scale)
        adjustMatrix.postTranslate(dx, dy)
        targetMatrix.postConcat(adjustMatrix)
        ViewAnimations.animateMatrix(imageMatrix, targetMatrix, object : ViewAnimations.AnimationCallback {
            override fun onAnimationStart() {}
            override fun onAnimationUpdate() {
                invalidate()
            }
        })
    }

    override fun onDrag(motionEvent: MotionEvent, dx: Float, dy: Float) {
        if (motionEvent.pointerCount == 1) {
            return
        }
        imageMatrix.postTranslate(dx, dy)
    }

    fun drawImage(canvas: Canvas): Int {
        val matrix = Matrix()
        if (canvas.width != imageWidth || canvas.height != imageHeight) {
            val scale = canvas.width.toFloat() / imageWidth.toFloat()
            matrix.postScale(scale, scale)
        }
        if (autoMode) {
            canvas.drawBitmap(autoBitmap!!, matrix, bitmapPaint)
        } else {
            canvas.drawBitmap(currentBitmap!!, matrix, bitmapPaint)
        }
        return 0
    }

    private fun getMaskCircleRadius(): Float {
        val values = FloatArray(16)
        imageMatrix.getValues(values)
        return magnifierRadius / values[0]
    }

    fun setImage(bitmap: Bitmap?, isSetWork: Boolean, isAuto: Boolean) {
        autoMode = isAuto
        if (isAuto) {
            autoBitmap = bitmap
        } else {
            currentBitmap = bitmap
        }
        if (isSetWork) {
            if (!BitmapUtils.isBitmapValid(bitmap)) {
                return
            }
            try {
                workBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
            } catch (unused: OutOfMemoryError) {
                System.gc()
                Logger.error(TAG, AppHelper.decodeString("", ""))
                return
            }
            if (!BitmapUtils.isBitmapValid(workBitmap)) {
                return
            }
            imageWidth = workBitmap!!.width
            imageHeight = workBitmap!!.height
            originalBounds.set(0.0f, 0.0f, imageWidth.toFloat(), imageHeight.toFloat())
        }
        strokePath = null
        if (autoMode) {
            magnifierView!!.setBitmap(autoBitmap)
        } else {
            magnifierView!!.setBitmap(currentBitmap)
        }
        invalidate()
    }

    fun finishEditing() {
        if (!magnifierEnlarged) {
            magnifierEnlarged = true
            magnifierShown = false
            ExecutorHolder.execute(ViewActionRunnable(this, 21))
        }
        val window = popupWindow
        if (window != null && window.isShowing) {
            val view = magnifierView
            if (view != null) {
                ExecutorHolder.execute(ActionRunnable(11, view, DispatchRunnable(this, 0)))
            }
        } else {
            animEndListener?.onAnimationEnd()
        }
    }

    override fun onScale(motionEvent: MotionEvent, scale: Float, focusX: Float, focusY: Float) {
        if (motionEvent.pointerCount == 1) {
            return
        }
        zoomScale *= scale
        if (zoomScale < minScale) {
            zoomScale = minScale
        }
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val matrix = Matrix()
        matrix.setValues(values)
        matrix.preScale(scale, scale)
        val rectF = RectF()
        val inverted = Matrix()
        matrix.invert(inverted)
        inverted.mapRect(rectF, imageBounds)

        // Scale around the touch point expressed in image coordinates
        val inverse = inverseMatrix
        inverse.reset()
        imageMatrix.invert(inverse)

        val points = touchPoints
        points[0] = focusX
        points[1] = focusY
        inverse.mapPoints(points)

        imageMatrix.preScale(scale, scale, points[0], points[1])
        invalidate()
    }

    fun getAuto(): Boolean = autoMode

    val autoImage: Bitmap?
        get() = if (autoBitmap != null) {
            if (autoBitmap!!.isRecycled) {
                null
            } else {
                autoBitmap
            }
        } else null

    val currentImage: Bitmap?
        get() = if (currentBitmap != null) {
            if (currentBitmap!!.isRecycled) {
                null
            } else {
                currentBitmap
            }
        } else null

    fun getImageOrgMatrix(): Matrix {
        val rectF = RectF()
        imageMatrix.mapRect(rectF, originalBounds)
        val scale = rectF.width() / orgRect.width()
        val result = Matrix(imageOrgMatrix)
        result.postTranslate(rectF.centerX() - orgRect.centerX(), rectF.centerY() - orgRect.centerY())
        result.postScale(scale, scale, rectF.centerX(), rectF.centerY())
        return result
    }

    override fun onGestureEvent(motionEvent: MotionEvent) {}

    override fun invalidate() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        super.invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        if (compareMode && BitmapUtils.isBitmapValid(workBitmap)) {
            canvas.drawBitmap(workBitmap!!, imageMatrix, bitmapPaint)
            return
        }
        if (autoMode) {
            if (BitmapUtils.isBitmapValid(autoBitmap)) {
                canvas.drawBitmap(autoBitmap!!, imageMatrix, bitmapPaint)
            }
        } else if (BitmapUtils.isBitmapValid(currentBitmap)) {
            canvas.drawBitmap(currentBitmap!!, imageMatrix, bitmapPaint)
        }
        if (magnifierEnlarged) {
            canvas.drawCircle(
                touchX,
                touchY,
                magnifierRadius * magnifierScale,
                acnePaint
            )
        } else if (magnifierShown) {
            canvas.drawCircle(touchX, touchY, magnifierRadius, acnePaint)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    public override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        val aspect = imageWidth.toFloat() / imageHeight.toFloat()
        val view_width = viewWidth
        val view_height = viewHeight

        // Display area of the image fitted into the view
        val (fitWidth, fitHeight) = if (aspect > view_width.toFloat() / view_height) {
            val w = view_width.toFloat()
            w to w / aspect
        } else {
            val h = view_height.toFloat()
            h * aspect to h
        }

        val canvasLeft = (view_width - fitWidth) / 2f
        val canvasTop = (view_height - fitHeight) / 2f

        val canvasRight = (view_width + fitWidth) / 2f
        val canvasBottom = (view_height + fitHeight) / 2f

        canvasBounds.set(
            canvasLeft,
            canvasTop,
            canvasRight,
            canvasBottom
        )

        val widthScale = (viewWidth * 1.0f / imageWidth).toDouble()
        val heightScale = (viewHeight * 1.0f / imageHeight).toDouble()
        minScale = min(if (widthScale == 0.0) 1.0 else widthScale, if (heightScale == 0.0) 1.0 else heightScale).toFloat()

        val mapped = RectF()
        imageMatrix.mapRect(mapped, originalBounds)
        val zoomX = (mapped.width() * 1.0f / imageWidth).toDouble()
        val zoomY = (mapped.height() * 1.0f / imageHeight).toDouble()
        zoomScale = min(if (zoomX == 0.0) 1.0 else zoomX, if (zoomY == 0.0) 1.0 else zoomY).toFloat()
        val dx = orgRect.centerX() - mapped.centerX()
        val dy = orgRect.centerY() - mapped.centerY()
        val scale = orgRect.width() / mapped.width()
        imageMatrix.postTranslate(dx, dy)
        imageMatrix.postScale(scale, scale, orgRect.centerX(), orgRect.centerY())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        animEndListener?.onAnimationStart()
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerCount = 1
                val x = motionEvent.x
                val y = motionEvent.y
                if (eraseMode) {
                    hasPendingStroke = false
                    lastX = x
                    downX = x
                    lastY = y
                    downY = y
                    val point = floatArrayOf(x, y)
                    val inverted = Matrix()
                    imageMatrix.invert(inverted)
                    inverted.mapPoints(point)
                    val path = BlurBrushPath()
                    strokePath = path
                    path.addPoint(PointF(point[0], point[1]))
                    path.setStrokeWidth(strokeWidth / zoomScale)
                    path.callback = EditorCallback.ERASE
                }
            }
            MotionEvent.ACTION_MOVE -> if (pointerCount <= 1) {
                val x = motionEvent.x
                val y = motionEvent.y
                if (eraseMode) {
                    val dx = x - lastX
                    val dy = y - lastY
                    val point = floatArrayOf(x, y)
                    val inverted = Matrix()
                    imageMatrix.invert(inverted)
                    inverted.mapPoints(point)
                    val imageX = point[0]
                    val imageY = point[1]
                    if (strokePath != null && (abs(dx.toDouble()) >= 4.0 || abs(dy.toDouble()) >= 4.0)) {
                        strokePath!!.addPoint(PointF(imageX, imageY))
                        lastX = x
                        lastY = y
                        hasPendingStroke = true
                    }
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pointerCount == 1) {
                val x = motionEvent.x
                val y = motionEvent.y
                if (!eraseMode) {
                    val fArr = floatArrayOf(x, y)
                    val fArr2 = floatArrayOf(x, y)
                    val matrix = Matrix()
                    imageMatrix.invert(matrix)
                    matrix.mapPoints(fArr)
                    matrix.reset()
                    imageMatrix.invert(matrix)
                    matrix.mapPoints(fArr2)
                    val relX = fArr[0] / viewWidth
                    val relY = fArr[1] / viewHeight
                    if (relX >= 0.0f && relY >= 0.0f) {
                        val maskCircleRadius = getMaskCircleRadius()
                        maskPaint.maskFilter = BlurMaskFilter(maskCircleRadius / 4.0f, BlurMaskFilter.Blur.NORMAL)
                        maskCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        maskCanvas!!.drawCircle(fArr2[0], fArr2[1], maskCircleRadius, maskPaint)
                        acneListener?.onMaskChanged(maskBitmap, eraseMode)
                    }
                } else {
                    if (pointerCount == 1 && magnifierShown && strokePath != null) {
                        // A tap without movement still leaves a dot
                        if (abs((x - downX).toDouble()) < 4.0 && abs((y - downY).toDouble()) < 4.0) {
                            val fArr = floatArrayOf(x, y)
                            val inverted = Matrix()
                            imageMatrix.invert(inverted)
                            inverted.mapPoints(fArr)
                            strokePath!!.addPoint(PointF(fArr[0], fArr[1]))
                            hasPendingStroke = true
                        }
                        if (eraseMode && hasPendingStroke && strokePath != null) {
                            pathBitmap = BitmapUtils.createBitmapSafely(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
                            if (!BitmapUtils.isBitmapValid(pathBitmap)) {
                                System.gc()
                                Logger.error(TAG, AppHelper.decodeString("", ""))
                            } else {
                                pathCanvas = Canvas(pathBitmap!!)
                                pathPaint.color = Color.BLUE
                                pathPaint.strokeWidth = strokePath!!.strokeWidth
                                pathPaint.shader = BitmapShader(workBitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                                pathCanvas!!.drawPath(strokePath!!, pathPaint)
                                pathPaint.shader = null
                                bitmapPaint.xfermode = dstATopXfermode
                                if (autoMode) {
                                    if (BitmapUtils.isBitmapValid(autoBitmap)) {
                                        pathCanvas!!.drawBitmap(autoBitmap!!, 0.0f, 0.0f, bitmapPaint)
                                    }
                                } else if (BitmapUtils.isBitmapValid(currentBitmap)) {
                                    pathCanvas!!.drawBitmap(currentBitmap!!, 0.0f, 0.0f, bitmapPaint)
                                }
                                bitmapPaint.xfermode = null
                                if (BitmapUtils.isBitmapValid(pathBitmap)) {
                                    acneListener?.onMaskChanged(pathBitmap, eraseMode)
                                }
                                pathBitmap = null
                                hasPendingStroke = false
                            }
                        }
                    }
                    downX = 0.0f
                    lastX = 0.0f
                    downY = 0.0f
                    lastY = 0.0f
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> pointerCount++
            MotionEvent.ACTION_POINTER_UP -> postInvalidate()
        }

        val eventX = motionEvent.x
        val eventY = motionEvent.y
        // Move the magnifier popup to the opposite corner when the finger comes near it
        val cornerOffset = SettingsStore.getIntOf(SettingsStore.Keys.settingKey12).toFloat()
        val limit = (magnifierSize * 2 + magnifierMargin).toFloat() + cornerOffset
        if (eventX < limit && eventY < limit) {
            magnifierPosition.set(
                left + (viewWidth - limit.toInt()) + SettingsStore.getInt(
                    SettingsStore.Keys.settingKey12, 0
                ), top
            )
        } else if (eventX > viewWidth - limit && eventY < limit) {
            magnifierPosition.set(left + magnifierMargin, top)
        }
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                magnifierShown = true
                touchX = eventX
                touchY = eventY
                invalidate()
                magnifierView?.setMatrix(imageMatrix)
                imageMatrix.mapRect(displayRect)
                magnifierView?.setImageRect(displayRect)
                magnifierView?.setImageScale(zoomScale)
                magnifierView?.let {
                    it.imageWidth = viewWidth
                    it.imageHeight = viewHeight
                }
                magnifierView?.setTouchPoint(eventX, eventY)
                magnifierView?.let {
                    it.touchX = eventX
                    it.touchY = eventY
                }
                magnifierView?.invalidate()
                removeCallbacks(showMagnifierViewTask)
                postDelayed(showMagnifierViewTask, 100)
            }
            MotionEvent.ACTION_MOVE -> {
                if (pointerCount == 1) {
                    magnifierShown = true
                }
                touchX = eventX
                touchY = eventY
                invalidate()
                magnifierView?.setTouchPoint(eventX, eventY)
                magnifierView?.let {
                    it.touchX = eventX
                    it.touchY = eventY
                }
                popupWindow?.update(
                    magnifierPosition.x,
                    SettingsStore.getInt(SettingsStore.Keys.settingKey12, 0) + magnifierOffsetY,
                    -1,
                    -1
                )
                magnifierView?.invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(showMagnifierViewTask)
                magnifierView?.let {
                    ExecutorHolder.execute(ActionRunnable(11, it, DispatchRunnable(this, 0)))
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                removeCallbacks(showMagnifierViewTask)
                popupWindow?.dismiss()
            }
        }
        gestureHandler.onTouchEvent(motionEvent)
        invalidate()
        return true
    }

    fun setAnimEndListener(listener: AnimEndListener?) {
        animEndListener = listener
    }

    fun setCompare(compare: Boolean) {
        compareMode = compare
        invalidate()
    }

    fun setEraseMode(erase: Boolean) {
        eraseMode = erase
    }

    fun setImageOrgMatrix(matrix: Matrix?) {
        if (matrix == null) {
            imageMatrix = Matrix()
            imageOrgMatrix = Matrix()
        } else {
            imageMatrix = Matrix(matrix)
            imageOrgMatrix = Matrix(matrix)
        }
    }

    fun setOnAcneListener(acneListener: AcneListener) {
        this.acneListener = acneListener
    }

    fun setOrgRectF(rectF: RectF?) {
        if (rectF == null) {
            return
        }
        orgRect = rectF
    }
}
