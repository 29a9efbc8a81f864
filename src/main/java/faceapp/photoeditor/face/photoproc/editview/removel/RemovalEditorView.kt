package faceapp.photoeditor.face.photoproc.editview.removel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DrawFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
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
import androidx.core.view.GestureDetectorCompat
import app.cache.HistoryChangedEvent
import app.cache.RemovalHistory
import app.cache.RemovalStep
import app.cache.RemovalUiEvent
import androidx.core.content.ContextCompat
import app.component.BitmapFiles
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.media.Logger
import app.lookup.SettingsStore
import kotlin.random.Random
import app.brush.BrushCursorView
import app.removal.RemovalGestureListener
import app.editor.render.BlurBrushPath
import app.editor.render.EditorCallback
import app.support.AppHelper
import unnamed.GestureHelper
import unnamed.TransformGestureListener
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.LiveDataRegistry
import app.bitmap.ViewAnimations
import zoom.Star

class RemovalEditorView(
    ctx: Context,
    attrs: AttributeSet?
) : View(ctx, attrs, 0), TransformGestureListener {

    companion object {
        val LOG_TAG: String = AppHelper.decodeString("", "")

        @JvmStatic
        fun drawStrokePath(view: RemovalEditorView, canvas: Canvas?) {
            val path = view.currentPath
            if (canvas != null && path != null) {
                val paint = view.strokePaint
                paint.strokeWidth = path.strokeWidth
                
                if (view.aiMode) {
                    if (view.paintMode == EditorCallback.ERASE) {
                        paint.color = Color.TRANSPARENT
                        paint.xfermode = view.clearXfermode
                        canvas.drawPath(path, paint)
                    } else {
                        paint.xfermode = null
                        paint.color = Color.BLUE
                        canvas.drawPath(path, paint)
                    }
                } else {
                    paint.xfermode = null
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    paint.color = Color.BLUE
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    val viewContext: Context = ctx

    private var aiMode: Boolean = false
    var showOriginalImage: Boolean = false
    private var touchX: Float = 0.0f
    private var touchY: Float = 0.0f
    var historyRecord: RemovalHistory? = null
    private var removalListener: RemovalViewActionListener? = null

    var maskCanvas: Canvas? = null

    private var lastDrawX = 0.0f
    private var lastDrawY = 0.0f

    var originalBitmap: Bitmap? = null
    var currentBitmap: Bitmap? = null
    var aiMaskBitmap: Bitmap? = null

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    var imageWidth: Int = 0
    var imageHeight: Int = 0

    var overlayCanvas: Canvas? = null
    private var inverseMaskBitmap: Bitmap? = null
    private val imageRect = RectF()
    private var originalRect = RectF()

    private val ripples = ArrayList<Star>()
    private var orgMatrix: Matrix = Matrix()

    private var displayMatrix: Matrix = Matrix()
    private val initialMatrix = Matrix()

    var mDrawFilter: DrawFilter = PaintFlagsDrawFilter(0, 3)
    private val touchPoint = FloatArray(2)

    var paintMode: EditorCallback = EditorCallback.DRAW

    var isEraserMode: Boolean
        get() = paintMode == EditorCallback.ERASE
        set(eraser) {
            paintMode = if (eraser) EditorCallback.ERASE else EditorCallback.DRAW
        }
        
    val clipRect = Rect()
    private var imageScale: Float = 1.0f
    private var minImageScale: Float = 1.0f
    val mCurrentDisplayRect = RectF()
    val imageBoundsRect = RectF()
    private val viewBounds = RectF()
    private val strokePaths = ArrayList<BlurBrushPath?>()

    private var lastScale: Float = 1.0f
    private var pointerDownCount: Int = 0
    
    private val inverseDisplayMatrix = Matrix()
    private val inverseTouchPoint = FloatArray(2)
    
    private var currentPath: BlurBrushPath? = null
    private var hasPendingStroke: Boolean = false
    private var lastTouchX: Float = 0.0f
    private var lastTouchY: Float = 0.0f
    private var downTouchX: Float = 0.0f
    private var downTouchY: Float = 0.0f
    var isMaskEmpty: Boolean = true
    
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcOverXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    private val dstOutXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private val dstAtopXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    private val srcAtopXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val ripplePaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }

    private val gestureDetector = GestureDetectorCompat(ctx, RemovalGestureListener(this))
    private val touchHelper = GestureHelper(ctx, this)

    private val popupWindow: PopupWindow
    private val popupRadius: Int
    private val popupHalfSize: Int
    private val popupOffsetX: Int
    private val popupPoint: Point
    private val toolbarOffset: Int

    private var brushWidth: Float = AppUtils.dpToPx(ctx, 53.0f)

    val brushCursorView: BrushCursorView?

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeWidth = brushWidth

        cursorPaint.style = Paint.Style.STROKE
        cursorPaint.strokeWidth = AppUtils.dpToPx(ctx, 2.0f)
        cursorPaint.color = ContextCompat.getColor(ctx, 2131100438)

        maskPaint.color = ContextCompat.getColor(ctx, 2131099777)
        
        val settingsKey = SettingsStore.Keys.settingKey12
        toolbarOffset = SettingsStore.getInt(settingsKey, 0)
        popupOffsetX = (AppUtils.getDensity(ctx) * 15.0f).toInt()
        popupPoint = Point(popupOffsetX, 0)
        
        val radius = (AppUtils.getDensity(context) * 70.0f).toInt()
        this.popupRadius = radius
        popupHalfSize = radius

        brushCursorView = BrushCursorView(context)
        brushCursorView!!.circleRadius = popupRadius
        
        val size = popupRadius shl 1
        popupWindow = PopupWindow(brushCursorView, size, size)
    }

    fun getImageOrgMatrix(): Matrix {
        val rect1 = RectF()
        displayMatrix.mapRect(rect1, imageBoundsRect)
        val scaleX = rect1.width() / originalRect.width()
        orgMatrix.postTranslate(rect1.centerX() - originalRect.centerX(), rect1.centerY() - originalRect.centerY())
        orgMatrix.postScale(scaleX, scaleX, rect1.centerX(), rect1.centerY())
        return orgMatrix
    }

    fun setImageOrgMatrix(matrix: Matrix?) {
        if (matrix == null) {
            displayMatrix = Matrix()
            orgMatrix = Matrix()
        } else {
            displayMatrix = Matrix(matrix)
            orgMatrix = Matrix(matrix)
        }
    }

    fun setOrgRectF(rect: RectF?) {
        if (rect == null) return
        originalRect = rect
    }

    fun setRemovalViewActionListener(listener: RemovalViewActionListener?) {
        removalListener = listener
    }

    fun setViewWidth(width: Int) {
        viewWidth = width
    }

    fun setViewHeight(height: Int) {
        viewHeight = height
    }

    fun setAIMode(enabled: Boolean) {
        aiMode = enabled
        invalidate()
    }

    fun getMaskBitmapInverse(): Bitmap? {
        if (!BitmapUtils.isBitmapValid(aiMaskBitmap)) return null
        if (!BitmapUtils.isBitmapValid(inverseMaskBitmap)) {
            inverseMaskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ALPHA_8)
            maskCanvas = Canvas(inverseMaskBitmap!!)
        }
        maskCanvas!!.drawColor(Color.WHITE)
        strokePaint.xfermode = dstOutXfermode
        maskCanvas!!.drawBitmap(aiMaskBitmap!!, 0.0f, 0.0f, strokePaint)
        strokePaint.xfermode = null
        return inverseMaskBitmap
    }

    fun getAiCutoutMaskBitmap(): Bitmap? {
        if (!BitmapUtils.isBitmapValid(aiMaskBitmap)) return null
        val bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        strokePaint.color = Color.WHITE
        val size = strokePaths.size
        for (i in 0 until size) {
            val blurBrushPath = strokePaths[i]!!
            strokePaint.strokeWidth = blurBrushPath.strokeWidth
            if (blurBrushPath.callback == EditorCallback.ERASE) {
                strokePaint.color = Color.BLACK
                strokePaint.xfermode = null
                canvas.drawPath(blurBrushPath, strokePaint)
            } else {
                strokePaint.xfermode = null
                strokePaint.color = Color.WHITE
                canvas.drawPath(blurBrushPath, strokePaint)
            }
        }
        strokePaint.xfermode = null
        return bitmap
    }

    fun setBrushWidth(strokeWidth: Float) {
        brushWidth = strokeWidth
        brushCursorView?.setBrushWidth(strokeWidth)
    }

    fun clearStrokes() {
        if (overlayCanvas != null) {
            overlayCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        strokePaths.clear()
        LiveDataRegistry.InstanceHolder.instance.getLiveDataFor(HistoryChangedEvent::class.java).setValue(HistoryChangedEvent(true))
    }

    fun redrawStrokes() {
        if (overlayCanvas != null) {
            overlayCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        val size = strokePaths.size
        for (i in 0 until size) {
            val blurBrushPath = strokePaths[i]!!
            strokePaint.strokeWidth = blurBrushPath.strokeWidth
            if (blurBrushPath.callback == EditorCallback.ERASE) {
                strokePaint.color = Color.TRANSPARENT
                strokePaint.xfermode = clearXfermode
                overlayCanvas!!.drawPath(blurBrushPath, strokePaint)
            } else {
                strokePaint.xfermode = srcOverXfermode
                strokePaint.color = Color.BLUE
                overlayCanvas!!.drawPath(blurBrushPath, strokePaint)
            }
        }
    }

    // Samples the AI mask on a sparse grid; the mask counts as empty when no opaque pixel is hit.
    private fun updateMaskEmpty() {
        if (aiMode) {
            val bitmap = aiMaskBitmap
            var empty = false
            if (BitmapUtils.isBitmapValid(bitmap)) {
                val validBitmap = bitmap!!
                val width = validBitmap.width
                val height = validBitmap.height
                val range = 0 until width
                val xProgression = range step 4
                val xf = xProgression.first
                val xl = xProgression.last
                val xs = xProgression.step
                var found = false
                if (xs > 0 && xf <= xl || xs < 0 && xl <= xf) {
                    var x = xf
                    while (true) {
                        val yRange = 0 until height
                        val yProgression = yRange step 3
                        val yf = yProgression.first
                        val yl = yProgression.last
                        val ys = yProgression.step
                        if (ys > 0 && yf <= yl || ys < 0 && yl <= yf) {
                            var y = yf
                            while (true) {
                                if (Color.alpha(validBitmap.getPixel(x, y)) > 127) {
                                    found = true
                                    break
                                }
                                if (y == yl) {
                                    break
                                }
                                y += ys
                            }
                        }
                        if (found) {
                            break
                        }
                        if (x == xl) {
                            break
                        }
                        x += xs
                    }
                }
                empty = !found
            }
            isMaskEmpty = empty
        }
    }

    private fun addRipple(x: Float, y: Float) {
        val offsetX: Float
        val offsetY: Float
        val random = Random.Default
        val rotation = random.nextFloat() * 360.0f
        val size: Float
        
        if (brushWidth < 50.0f) {
            size = random.nextFloat() * 10.0f + 10.0f
            offsetX = (random.nextFloat() - 0.5f) * 2.0f
            offsetY = (random.nextFloat() - 0.5f) * 2.0f
        } else {
            size = random.nextFloat() * 10.0f + 25.0f
            offsetX = (random.nextFloat() - 0.5f) * (2.0f * brushWidth / 50.0f)
            offsetY = (random.nextFloat() - 0.5f) * (2.0f * brushWidth / 50.0f)
        }
        
        val star = Star()
        star.posX = x
        star.posY = y
        star.size = size
        star.rotation = rotation
        star.alpha = 255
        star.offsetX = offsetX
        star.offsetY = offsetY
        ripples.add(star)
    }

    // Scales and shifts the image back so that it covers the view bounds.
    override fun onGestureEnd() {
        val displayRect = mCurrentDisplayRect
        displayMatrix.mapRect(displayRect, imageBoundsRect)
        val viewRect = viewBounds
        val scaleX = viewRect.width() / displayRect.width()
        val scaleY = viewRect.height() / displayRect.height()
        val scale = if (scaleX > 1.0f || scaleY > 1.0f) {
            max(scaleX, scaleY)
        } else {
            1.0f
        }
        val scaledRect = RectF()
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scale, scale)
        scaleMatrix.mapRect(scaledRect, displayRect)
        
        var dx = 0.0f
        var dy = 0.0f
        
        if (scaledRect.left > viewRect.left) dx = viewRect.left - scaledRect.left
        if (scaledRect.right < viewRect.right) dx = viewRect.right - scaledRect.right
        if (scaledRect.top > viewRect.top) dy = viewRect.top - scaledRect.top
        if (scaledRect.bottom < viewRect.bottom) dy = viewRect.bottom - scaledRect.bottom
        
        val values = FloatArray(9)
        displayMatrix.getValues(values)
        val mat1 = Matrix()
        mat1.setValues(values)
        val mat2 = Matrix()
        mat2.setScale(scale, scale)
        mat2.postTranslate(dx, dy)
        mat1.postConcat(mat2)
        
        ViewAnimations.animateMatrix(displayMatrix, mat1, object : ViewAnimations.AnimationCallback {
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
                this@RemovalEditorView.invalidate()
            }
        })
    }

    override fun onScale(ev: MotionEvent, scale: Float, dx: Float, dy: Float) {
        if (ev.pointerCount == 1) {
            return
        }
        imageScale *= scale
        if (imageScale < minImageScale) {
            imageScale = minImageScale
        }
        
        val values = FloatArray(9)
        displayMatrix.getValues(values)
        val mat1 = Matrix()
        mat1.setValues(values)
        mat1.preScale(scale, scale)
        val invMat = Matrix()
        mat1.invert(invMat)
        val newRect = RectF()
        invMat.mapRect(newRect, mCurrentDisplayRect)
        inverseDisplayMatrix.reset()
        displayMatrix.invert(inverseDisplayMatrix)
        inverseTouchPoint[0] = dx
        inverseTouchPoint[1] = dy
        inverseDisplayMatrix.mapPoints(inverseTouchPoint)
        displayMatrix.preScale(scale, scale, inverseTouchPoint[0], inverseTouchPoint[1])
        invalidate()
    }

    override fun onDrag(ev: MotionEvent, dx: Float, dy: Float) {
        if (ev.pointerCount == 1) {
            return
        }
        displayMatrix.postTranslate(dx, dy)
    }

    override fun onGestureEvent(ev: MotionEvent) {
    }

    private fun commitCurrentPath(): Boolean {
        val path = currentPath
        if (hasPendingStroke && path != null) {
            val bounds = RectF()
            path.computeBounds(bounds, false)
            val strokeWidth = path.strokeWidth
            val clip = clipRect
            if (!bounds.intersect(
                    clip.left - strokeWidth, 
                    clip.top - strokeWidth, 
                    clip.right + strokeWidth, 
                    clip.bottom + strokeWidth
                )) {
                return false
            }

            if (paintMode == EditorCallback.DRAW) {
                drawStrokePath(this, overlayCanvas)
            } else {
                inverseMaskBitmap = BitmapUtils.createBitmapSafely(
                    imageWidth, 
                    imageHeight, 
                    Bitmap.Config.ARGB_8888
                )
                if (!BitmapUtils.isBitmapValid(inverseMaskBitmap)) {
                    System.gc()
                    Logger.log(LOG_TAG, AppHelper.decodeString("", ""))
                    return false
                }
                maskCanvas = Canvas(inverseMaskBitmap!!)
                strokePaint.color = Color.BLUE
                strokePaint.strokeWidth = path.strokeWidth
                strokePaint.shader = BitmapShader(originalBitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                maskCanvas!!.drawPath(path, strokePaint)
                strokePaint.shader = null
                bitmapPaint.xfermode = dstAtopXfermode
                if (BitmapUtils.isBitmapValid(currentBitmap)) {
                    maskCanvas!!.drawBitmap(currentBitmap!!, 0.0f, 0.0f, bitmapPaint)
                }
                bitmapPaint.xfermode = null
                if (BitmapUtils.isBitmapValid(inverseMaskBitmap)) {
                    val isEraser = paintMode == EditorCallback.ERASE
                    historyRecord!!.saveEntry(RemovalStep(isEraser, aiMode), inverseMaskBitmap)
                }
                inverseMaskBitmap = null
            }
            hasPendingStroke = false
            currentPath = null
            if (paintMode == EditorCallback.DRAW) {
                LiveDataRegistry.InstanceHolder.instance.getLiveDataFor(HistoryChangedEvent::class.java).setValue(HistoryChangedEvent(6))
            } else {
                LiveDataRegistry.InstanceHolder.instance.getLiveDataFor(RemovalUiEvent::class.java).setValue(RemovalUiEvent(1))
            }
            return true
        }
        return false
    }

    override fun invalidate() {
        super.invalidate()
        if (getLayerType() != View.LAYER_TYPE_HARDWARE) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    fun drawHistoryBitmap(canvas: Canvas): Int {
        val history = historyRecord
        if (history == null) {
            return 263
        }
        val snapshot = history.findLatestBitmap()
        currentBitmap = snapshot?.first
        if (!BitmapUtils.isBitmapValid(currentBitmap)) {
            currentBitmap = originalBitmap
        }
        val bitmap = currentBitmap
        if (bitmap == null || bitmap.isRecycled()) {
            return 263
        } else {
            val matrix = Matrix()
            val canvasWidth = canvas.width
            val bitmapWidth = bitmap.getWidth()
            if (canvasWidth != bitmapWidth) {
                val scale = canvas.width.toFloat() / bitmap.getWidth().toFloat()
                matrix.postScale(scale, scale)
            }
            if (BitmapUtils.isBitmapValid(currentBitmap)) {
                canvas.drawBitmap(bitmap, matrix, bitmapPaint)
            }
            return 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val imgRect = imageRect
        imgRect.set(0.0f, 0.0f, imageWidth.toFloat(), imageHeight.toFloat())
        displayMatrix.mapRect(imgRect)
        canvas.drawFilter = mDrawFilter

        if (showOriginalImage) {
            if (BitmapUtils.isBitmapValid(originalBitmap)) {
                canvas.drawBitmap(originalBitmap!!, displayMatrix, null)
            }
            return
        }

        if (historyRecord != null) {
            val snapshot = historyRecord!!.findLatestBitmap()
            if (snapshot != null) {
                currentBitmap = snapshot.first
                if (!BitmapUtils.isBitmapValid(currentBitmap)) {
                    currentBitmap = originalBitmap
                }
                if (BitmapUtils.isBitmapValid(currentBitmap)) {
                    canvas.drawBitmap(currentBitmap!!, displayMatrix, bitmapPaint)
                }
            }
        }

        if (aiMode) {
            drawStrokePath(this, overlayCanvas)
            if (BitmapUtils.isBitmapValid(aiMaskBitmap)) {
                canvas.drawBitmap(aiMaskBitmap!!, displayMatrix, maskPaint)
            }
        } else {
            if (BitmapUtils.isBitmapValid(currentBitmap)) {
                canvas.drawBitmap(currentBitmap!!, displayMatrix, bitmapPaint)
            }
            if (paintMode == EditorCallback.DRAW) {
                drawStrokePath(this, overlayCanvas)
                if (BitmapUtils.isBitmapValid(aiMaskBitmap)) {
                    canvas.drawBitmap(aiMaskBitmap!!, displayMatrix, maskPaint)
                }
            } else {
                val path = currentPath
                if (BitmapUtils.isBitmapValid(originalBitmap) && path != null) {
                    canvas.setMatrix(displayMatrix)
                    bitmapPaint.xfermode = srcAtopXfermode
                    canvas.saveLayer(null as RectF?, bitmapPaint, 31)
                    strokePaint.strokeWidth = path.strokeWidth
                    strokePaint.xfermode = null
                    strokePaint.color = Color.RED
                    canvas.drawPath(path, strokePaint)
                    bitmapPaint.xfermode = srcInXfermode
                    canvas.drawBitmap(originalBitmap!!, 0.0f, 0.0f, bitmapPaint)
                    canvas.restore()
                    bitmapPaint.xfermode = null
                    canvas.setMatrix(initialMatrix)
                }
            }
        }

        if (touchPoint.size == 2 && pointerDownCount < 2 && currentPath != null) {
            canvas.drawCircle(touchPoint[0], touchPoint[1], brushWidth / 2.0f, cursorPaint)
        }

        // Sparkles are drawn as five-pointed stars that drift and fade out.
        if (!isEraserMode) {
            var iter = ripples.iterator()
            while (iter.hasNext()) {
                val star = iter.next()
                ripplePaint.alpha = star.alpha
                val starX = star.posX
                val starY = star.posY
                val size = star.size
                val rotation = star.rotation
                
                val cx = starX
                val cy = starY
                val outerRadius = size / 2
                val innerRadius = outerRadius * 0.5f
                val spikes = 5
                val numPoints = spikes * 2
                val angleStep = 3.141592653589793 / spikes
                
                val path = Path()
                var angle = -(Math.PI / 2)
                path.moveTo((cx + Math.cos(angle) * outerRadius).toFloat(), (cy + Math.sin(angle) * outerRadius).toFloat())
                
                for (i in 1 until numPoints) {
                    val radius = if (i % 2 == 0) outerRadius else innerRadius
                    angle = -(Math.PI / 2) + i * angleStep
                    path.lineTo((cx + Math.cos(angle) * radius).toFloat(), (cy + Math.sin(angle) * radius).toFloat())
                }
                
                path.close()
                canvas.save()
                canvas.rotate(rotation, starX, starY)
                canvas.drawPath(path, ripplePaint)
                canvas.restore()
                
                star.posX += star.offsetX
                star.posY += star.offsetY
                star.rotation -= 1.0f
                star.alpha -= 5
                star.size -= 0.1f
                if (star.size < 10.0f) {
                    star.size = 10.0f
                }
                if (star.alpha <= 0) {
                    iter.remove()
                }
            }
            if (!ripples.isEmpty()) {
                invalidate()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val ratio = imageWidth.toFloat() / imageHeight.toFloat()
        val scaledWidth: Float
        val scaledHeight: Float
        if (ratio > viewWidth.toFloat() / viewHeight.toFloat()) {
            scaledWidth = viewWidth.toFloat()
            scaledHeight = scaledWidth / ratio
        } else {
            scaledHeight = viewHeight.toFloat()
            scaledWidth = ratio * scaledHeight
        }
        val left = (viewWidth.toFloat() - scaledWidth) / 2.0f
        val top = (viewHeight.toFloat() - scaledHeight) / 2.0f
        val right = (viewWidth.toFloat() + scaledWidth) / 2.0f
        val bottom = (viewHeight.toFloat() + scaledHeight) / 2.0f
        viewBounds.set(left, top, right, bottom)
        
        val scaleX = (viewWidth.toFloat() * 1.0f / imageWidth.toFloat()).toDouble()
        val scaleY = (viewHeight.toFloat() * 1.0f / imageHeight.toFloat()).toDouble()
        minImageScale = min(if (scaleX == 0.0) 1.0 else scaleX, if (scaleY == 0.0) 1.0 else scaleY).toFloat()
        
        val rect = RectF()
        displayMatrix.mapRect(rect, imageBoundsRect)
        
        val displayScaleX = (rect.width() * 1.0f / imageWidth.toFloat()).toDouble()
        val displayScaleY = (rect.height() * 1.0f / imageHeight.toFloat()).toDouble()
        imageScale = min(if (displayScaleX == 0.0) 1.0 else displayScaleX, if (displayScaleY != 0.0) displayScaleY else 1.0).toFloat()
        
        if (originalRect.isEmpty) {
            originalRect.set(0.0f, 0.0f, imageWidth.toFloat(), imageHeight.toFloat())
        }
        
        val orgWidth = originalRect.width() / rect.width()
        displayMatrix.postTranslate(originalRect.centerX() - rect.centerX(), originalRect.centerY() - rect.centerY())
        var scale = 1.0f
        if (orgWidth != 0.0f) {
            scale = orgWidth
        }
        displayMatrix.postScale(scale, scale, originalRect.centerX(), originalRect.centerY())
        lastScale = scale
        postInvalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return false
        }
        val listener = removalListener
        if (listener != null && !listener.isTouchAllowed) {
            return false
        }
        
        gestureDetector.onTouchEvent(event)
        
        val offset = (popupRadius * 2 + popupOffsetX).toFloat()
        touchX = event.x
        touchY = event.y
        if (touchX < offset && touchY < offset) {
            popupPoint.set(width - offset.toInt() + left, top)
        } else if (touchX > width - offset && touchY < offset) {
            popupPoint.set(left + popupOffsetX, top)
        }
        
        if (brushCursorView != null) {
            brushCursorView.setBrushWidth(brushWidth)
        }
        
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                pointerDownCount = 1
                hasPendingStroke = false
                lastTouchX = event.x
                downTouchX = event.x
                lastDrawX = event.x
                lastTouchY = event.y
                downTouchY = event.y
                lastDrawY = event.y
                if (!isEraserMode) {
                    addRipple(event.x, event.y)
                }
                if (event.pointerCount == 1) {
                    touchPoint[0] = event.x
                    touchPoint[1] = event.y
                } else {
                    touchPoint[0] = -1.0f
                    touchPoint[1] = -1.0f
                }
                
                val matrix = Matrix(displayMatrix)
                val invMatrix = Matrix()
                matrix.invert(invMatrix)
                val pts = floatArrayOf(event.x, event.y)
                invMatrix.mapPoints(pts)
                val mx = pts[0]
                val my = pts[1]
                
                currentPath = BlurBrushPath()
                currentPath!!.addPoint(PointF(mx, my))
                val newWidth = brushWidth / imageScale / lastScale
                currentPath!!.setStrokeWidth(newWidth)
                currentPath!!.callback = paintMode
                
                val curBmp = currentBitmap!!
                imageRect.set(0.0f, 0.0f, curBmp.getWidth().toFloat(), curBmp.getHeight().toFloat())
                if (brushCursorView != null) {
                    val baseStrokeWidth = brushCursorView.baseStrokeWidth
                    brushCursorView.strokePath.setStrokeWidth(baseStrokeWidth)
                }
                brushCursorView?.setMatrix(displayMatrix)
                displayMatrix.mapRect(imageRect)
                brushCursorView?.setImageRect(imageRect)
                brushCursorView?.eraser = isEraserMode
                brushCursorView?.setAIMode(aiMode)
                brushCursorView?.setBitmap(currentBitmap)
                brushCursorView?.orgBitmap = originalBitmap
                brushCursorView?.maskBitmap = aiMaskBitmap
                brushCursorView?.canvasWidth = viewWidth
                brushCursorView?.canvasHeight = viewHeight
                brushCursorView?.setImageScale(imageScale)
                brushCursorView?.setTouchPoint(lastDrawX, lastDrawY)
                brushCursorView?.touchX = lastDrawX
                brushCursorView?.touchY = lastDrawY
                
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.update(popupPoint.x, popupHalfSize + toolbarOffset, -1, -1)
                    } else {
                        popupWindow.showAtLocation(this, Gravity.TOP or Gravity.LEFT, popupPoint.x, popupHalfSize + toolbarOffset)
                    }
                }
                LiveDataRegistry.InstanceHolder.instance.getLiveDataFor(HistoryChangedEvent::class.java).setValue(HistoryChangedEvent(false))
            }
            MotionEvent.ACTION_MOVE -> {
                if (pointerDownCount < 2) {
                    lastDrawX = event.x
                    lastDrawY = event.y
                    if (brushCursorView != null) {
                        brushCursorView.setTouchPoint(lastDrawX, lastDrawY)
                        brushCursorView.touchX = lastDrawX
                        brushCursorView.touchY = lastDrawY
                    }
                    popupWindow?.update(popupPoint.x, popupHalfSize + toolbarOffset, -1, -1)
                    brushCursorView?.invalidate()
                    
                    val dx = event.x - lastTouchX
                    val dy = event.y - lastTouchY
                    
                    val matrix = Matrix(displayMatrix)
                    val invMatrix = Matrix()
                    matrix.invert(invMatrix)
                    val pts = floatArrayOf(event.x, event.y)
                    invMatrix.mapPoints(pts)
                    val mx = pts[0]
                    val my = pts[1]
                    
                    if (currentPath != null && (abs(dx.toDouble()) >= 4.0 || abs(dy.toDouble()) >= 4.0)) {
                        currentPath!!.addPoint(PointF(mx, my))
                        lastTouchX = event.x
                        lastTouchY = event.y
                        hasPendingStroke = true
                    }
                    
                    if (event.pointerCount == 1) {
                        touchPoint[0] = event.x
                        touchPoint[1] = event.y
                    } else {
                        touchPoint[0] = -1.0f
                        touchPoint[1] = -1.0f
                    }
                    if (!isEraserMode) {
                        addRipple(event.x, event.y)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
                pointerDownCount++
                if (!aiMode) {
                    commitCurrentPath()
                }
                LiveDataRegistry.InstanceHolder.instance.getLiveDataFor(HistoryChangedEvent::class.java).setValue(HistoryChangedEvent(true))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
                
                if (!hasPendingStroke) {
                    lastTouchX = 0.0f
                    downTouchX = 0.0f
                    lastTouchY = 0.0f
                    downTouchY = 0.0f
                    hasPendingStroke = false
                    currentPath = null
                } else {
                    val x = event.x
                    val y = event.y
                    
                    if (pointerDownCount < 2 && currentPath != null) {
                        val dx = x - downTouchX
                        val dy = y - downTouchY
                        if (abs(dx.toDouble()) < 4.0 && abs(dy.toDouble()) < 4.0) {
                            val matrix = Matrix(displayMatrix)
                            val invMatrix = Matrix()
                            matrix.invert(invMatrix)
                            val pts = floatArrayOf(x, y)
                            invMatrix.mapPoints(pts)
                            val mx = pts[0]
                            val my = pts[1]
                            currentPath!!.addPoint(PointF(mx, my))
                            hasPendingStroke = true
                        }
                        
                        if (!aiMode) {
                            commitCurrentPath()
                        }
                    }
                    
                    lastTouchX = 0.0f
                    downTouchX = 0.0f
                    lastTouchY = 0.0f
                    downTouchY = 0.0f
                    
                    if (aiMode) {
                        if (isEraserMode) {
                            updateMaskEmpty()
                        } else {
                            isMaskEmpty = false
                        }
                        
                        drawStrokePath(this, overlayCanvas)
                        
                        if (historyRecord != null) {
                            strokePaths.add(currentPath)
                            val step = RemovalStep(paintMode == EditorCallback.ERASE, aiMode)
                            step.listeners = ArrayList(strokePaths)
                            
                            synchronized(RemovalHistory::class.java) {
                                if (historyRecord!!.entries.isEmpty()) {
                                    historyRecord!!.addEntry(step)
                                } else {
                                    val stepBitmap = step.loadBitmap()
                                    if (stepBitmap != null) {
                                        BitmapFiles.compressBitmapToFile(stepBitmap, step.getFilePath() + "_m.png")
                                    }
                                    historyRecord!!.entries.add(step)
                                }
                            }
                            LiveDataRegistry.InstanceHolder.instance.getLiveDataFor(RemovalUiEvent::class.java).setValue(RemovalUiEvent(1))
                        }
                    }
                    
                    hasPendingStroke = false
                    currentPath = null
                }
                
                if (brushCursorView != null) {
                    brushCursorView.strokePath.reset()
                    brushCursorView.strokePath = BlurBrushPath()
                }
                
                LiveDataRegistry.InstanceHolder.instance.getLiveDataFor(HistoryChangedEvent::class.java).setValue(HistoryChangedEvent(true))
            }
        }
        
        touchHelper.onTouchEvent(event)
        invalidate()
        return true
    }

    interface RemovalViewActionListener {
        val isTouchAllowed: Boolean
    }
}
