/*
 * Lets the user paint a mask over a photo with one finger and shows a blurred copy of the photo
 * only where the mask is painted, while two-finger gestures pan and zoom the view. Touch points
 * are mapped through the inverse of imageMatrix into bitmap coordinates and collected in a
 * SolidBrushPath, which is drawn into an ALPHA_8 mask. drawLayers then composites the mask and the
 * blur with SRC_IN inside a saved layer, both on screen in onDraw and for export in drawToCanvas.
 * Each committed stroke pushes the mask onto a BitmapStack, and undo/redo swap the mask for the
 * stack's top entry. setSourceBitmap has to succeed before strokes can be committed, because it
 * creates the mask, its canvas, the blur and the magnifier popup.
 */
package faceapp.photoeditor.face.photoproc.editview.wrinkle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import app.bitmap.BitmapUtils
import app.bitmap.ViewAnimations
import app.brush.LayeredBrushView
import app.editor.render.EditorCallback
import app.editor.render.SolidBrushPath
import app.image.history.BitmapStack
import app.lookup.SettingsStore
import app.media.Logger
import app.support.AppHelper
import unnamed.DimensionUtils
import unnamed.GestureHelper
import unnamed.TransformGestureListener
import kotlin.math.max
import kotlin.math.min

/**
 * The TransformGestureListener callbacks only move or animate imageMatrix; all mask painting
 * happens in onTouchEvent.
 */
class EyebagsEditorView(context: Context, attrs: AttributeSet) : View(context, attrs), TransformGestureListener {

    /**
     * Created in setSourceBitmap from baseBitmap; on each touch it is handed the matrix, blur,
     * path and touch point so the magnifier mirrors the main view.
     */
    private var brushView: LayeredBrushView? = null
    private var brushPopup: PopupWindow? = null

    /**
     * Receives every touch event at the end of onTouchEvent, after the painting logic has run.
     */
    private val touchHandler: GestureHelper

    // ---- 尺寸 ----
    private var viewWidth = 0
    private var viewHeight = 0
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Vertical offset added to the popup's y when it is shown and updated; 70dp, e.g. 210px at
     * density 3.
     */
    private var popupYOffsetSize = (70f * DimensionUtils.getDensity(context)).toInt()
    /**
     * Horizontal margin of the popup from the view edge, also part of the corner hit area in
     * onTouchEvent; 15dp, e.g. 45px at density 3.
     */
    private var popupXOffsetSize = (15f * DimensionUtils.getDensity(context)).toInt()
    private var popupPosition = Point(popupXOffsetSize, 0)

    // 延迟显示放大镜弹窗
    @SuppressLint("RtlHardcoded")
    private val longPressTask = Runnable {
        // Posted 100ms after ACTION_DOWN and removed on a second finger, UP or CANCEL, so a touch
        // shorter than that never shows the magnifier.
        brushPopup?.showAtLocation(this, Gravity.LEFT or Gravity.TOP, popupPosition.x, popupPosition.y + popupYOffsetSize)
    }
    private val dismissTask = Runnable { brushPopup?.dismiss() }

    // ---- 分层 ----
    // maskCanvas：ALPHA_8 mask，手绘的轮廓
    private var maskBitmap: Bitmap? = null
    /**
     * Draws into maskBitmap; undo and redo rebuild it so later strokes land in the restored mask.
     */
    private var maskCanvas: Canvas? = null

    private var listener: OnWrinkleEditorListener? = null
    /**
     * Stroke in progress, in bitmap coordinates; created on ACTION_DOWN and set to null on
     * UP/CANCEL.
     */
    private var currentPath: SolidBrushPath? = null

    /**
     * Read only on ACTION_DOWN, so switching modes mid-stroke affects the next stroke.
     */
    private var eraserMode = false
    private var brushWidth = 0f
    /**
     * lastX/lastY are set only on ACTION_DOWN and reset to 0 on UP, so the 4px move threshold is
     * measured from the down point.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Becomes true after the first move past the threshold; gates both the commit on UP and the
     * live drawing of the path in drawLayers.
     */
    private var strokeStarted = false

    private var baseBitmap: Bitmap? = null
    private var overlayBitmap: Bitmap? = null

    // ---- 模糊 ----
    private var blurBitmap: Bitmap? = null
    /**
     * Divided by 4 before blurring, so the blur helper gets 5.
     */
    private var blurRadius = 20

    /**
     * When true, onDraw shows only the base bitmap: no overlay, no masked blur, no brush circle.
     */
    var hidden = false
    /**
     * Lower bound for zoomScale in onScale: the smaller of view/image width and height ratios,
     * with a zero ratio replaced by 1.
     */
    private var minScale: Float = 1f
    /**
     * Current display scale of the image; the brush width is divided by it and it is passed to the
     * magnifier.
     */
    private var zoomScale: Float = 1f
    /**
     * Image bounds in view coordinates, recomputed on every onDraw and used as the clip for the
     * masked layer.
     */
    private val drawRect = RectF()
    private var magnifierRadius = 0
    private var touchX = 0f
    private var touchY = 0f

    /**
     * onTouchStart is called at the top of every onTouchEvent call, for every action, not only on
     * down; onStrokeCommitted follows each push of the mask to the history stack.
     */
    interface OnWrinkleEditorListener {
        fun onTouchStart()
        fun onStrokeCommitted()
    }

    init {
        Matrix()
        blurRadius = 20
        touchHandler = GestureHelper(context, this)
        // Brush width is in screen pixels: 15dp, e.g. 45px at density 3.
        brushWidth = DimensionUtils.dp2px(context, 15f)
        magnifierRadius = (70f * DimensionUtils.getDensity(context)).toInt()
    }

    fun setAutoMode(autoMode: Boolean) {
    }

    override fun onGestureEvent(event: MotionEvent) {
    }

    /**
     * Ignores single-finger events so painting and zooming do not mix.
     */
    override fun onScale(event: MotionEvent, scale: Float, focusX: Float, focusY: Float) {
        if (event.pointerCount == 1) return
        // zoomScale is floored at minScale but the matrix below still scales by the full factor;
        // e.g. zoomScale 1.0, minScale 0.96, scale 0.9 gives 0.9, clamped to 0.96.
        zoomScale *= scale
        if (zoomScale < minScale) zoomScale = minScale
        val matrix = FloatArray(9)
        imageMatrix.getValues(matrix)
        val invMatrix = android.graphics.Matrix()
        invMatrix.setValues(matrix)
        invMatrix.preScale(scale, scale)
        val invert = android.graphics.Matrix()
        invMatrix.invert(invert)
        val originRect = android.graphics.RectF()
        invert.mapRect(originRect, mappedImageRect)
        inverseMatrix.reset()
        imageMatrix.invert(inverseMatrix)
        // The focus point is mapped into image coordinates because preScale takes its pivot before
        // the current matrix; pivoting there keeps the content under the fingers fixed.
        touchPoints[0] = focusX
        touchPoints[1] = focusY
        inverseMatrix.mapPoints(touchPoints)
        imageMatrix.preScale(scale, scale, touchPoints[0], touchPoints[1])
        invalidate()
    }

    /**
     * Snaps the image after a gesture: scales it up to cover viewRect if it is smaller, then
     * shifts it so no gap is left at an edge, animating the change.
     */
    override fun onGestureEnd() {
        val f = mappedImageRect
        imageMatrix.mapRect(f, imageBounds)
        val viewLeft = viewRect.left
        val viewRight = viewRect.right
        val viewTop = viewRect.top
        val viewBottom = viewRect.bottom
        val clipWidth = viewRect.width()
        val clipHeight = viewRect.height()
        // E.g. mapped width 480 against a viewRect width 960 gives scaleX 2; the larger of the two
        // ratios is used so both sides cover.
        val scaleX = clipWidth / f.width()
        val scaleY = clipHeight / f.height()
        var scaleXY = 1f
        if (scaleX > 1f || scaleY > 1f) {
            scaleXY = max(scaleX, scaleY)
        }
        val rectF = RectF()
        val tempMatrix = Matrix()
        tempMatrix.setScale(scaleXY, scaleXY)
        tempMatrix.mapRect(rectF, f)
        var dx = 0f
        var dy = 0f
        // If gaps exist on both opposite sides, the right or bottom correction wins because it is
        // assigned later.
        if (rectF.left > viewLeft){
            dx = viewLeft - rectF.left
        }
        if (rectF.right < viewRight){
            dx = viewRight - rectF.right
        }
        if (rectF.top > viewTop){
            dy = viewTop - rectF.top
        }
        if (rectF.bottom < viewBottom){
            dy = viewBottom - rectF.bottom
        }
        // The target is the current matrix followed by a scale about the origin and then the edge
        // translation, animated from imageMatrix.
        val e = FloatArray(9)
        imageMatrix.getValues(e)
        val m = Matrix()
        m.setValues(e)
        val m2 = Matrix()
        m2.setScale(scaleXY, scaleXY)
        m2.postTranslate(dx, dy)
        m.postConcat(m2)

        ViewAnimations.animateMatrix(imageMatrix, m, object : ViewAnimations.AnimationCallback {
            override fun onAnimationStart() {
            }

            override fun onAnimationUpdate() {
                invalidate()
            }
        })
    }

    /**
     * Only two-finger drags pan; there is no invalidate here because onTouchEvent invalidates
     * after passing each event to touchHandler.
     */
    override fun onDrag(event: MotionEvent, dx: Float, dy: Float) {
        if (event.pointerCount == 1) return
        imageMatrix.postTranslate(dx, dy)
    }

    /**
     * Holds the caller's RectF by reference; onSizeChanged aligns the image to it and
     * getImageOrgMatrix reverses that alignment.
     */
    private var orgRect = RectF()

    private val imageRect = Rect()
    /**
     * Filled by onGestureEnd and read by onScale.
     */
    private val mappedImageRect = RectF()
    /**
     * The fitted image rect from onSizeChanged; target area for onGestureEnd.
     */
    private val viewRect = RectF()
    /**
     * Bitmap bounds in image coordinates, set in setSourceBitmap.
     */
    private val imageBounds = RectF()

    private val inverseMatrix = Matrix()
    private val touchPoints = FloatArray(2)

    /**
     * History of mask bitmaps; the first entry is pushed in setSourceBitmap.
     */
    private val imgStacksLazy: Lazy<BitmapStack> = lazy { BitmapStack() }
    private val mImgStacks: BitmapStack
        get() = imgStacksLazy.value

    private val srcInXfermodeLazy: Lazy<PorterDuffXfermode> = lazy { PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private val srcInXfermode: PorterDuffXfermode
        get() = srcInXfermodeLazy.value

    /**
     * Shared by every bitmap draw, so drawLayers must reset its xfermode after use.
     */
    private val overlayPaintLazy: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG) }
    private val mOverlayPaint: Paint
        get() = overlayPaintLazy.value

    /**
     * White 1dp outline used for the brush circle drawn at the touch point.
     */
    private val acnePaintLazy: Lazy<Paint> = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = DimensionUtils.dp2px(context, 1f)
        }
    }
    private val mAcnePaint: Paint
        get() = acnePaintLazy.value

    private val dashedPaintLazy: Lazy<Paint> = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        }
    }
    private val mPaintDashed: Paint
        get() = dashedPaintLazy.value

    private val solidPaintLazy: Lazy<Paint> = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
    }
    private val mPaintSolid: Paint
        get() = solidPaintLazy.value

    /**
     * Initial brush-circle radius, e.g. 3*13+5 = 44px at density 3; replaced by setBrushWidth.
     */
    private var acneRadius = DimensionUtils.getDensity(context) * 13f + 5
    private var acneVisible = false

    private fun setLineAlpha(alpha: Int) {
        mPaintSolid.alpha = alpha
        mPaintDashed.alpha = alpha
    }

    /**
     * The same value becomes the circle radius, the screen width of the next stroke and the
     * magnifier's brush width.
     */
    fun setBrushWidth(width: Float) {
        acneRadius = width
        brushWidth =  width
        brushView?.setBrushWidth(width)
    }

    /**
     * Uses viewWidth/viewHeight from onMeasure to fit the image rect, then moves and scales
     * imageMatrix so the image matches orgRect.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // E.g. image 1000x2000 in view 1080x1920: imgRatio 0.5 < 0.5625, so drawH 1920, drawW 960,
        // giving viewRect (60, 0, 1020, 1920).
        val imgRatio = imageWidth.toFloat() / imageHeight.toFloat()
        val screenRatio = viewWidth.toFloat() / viewHeight.toFloat()

        val drawW: Float
        val drawH: Float
        if (imgRatio > screenRatio) {
            drawW = viewWidth.toFloat()
            drawH = drawW / imgRatio
        } else {
            drawH = viewHeight.toFloat()
            drawW = drawH * imgRatio
        }

        val left   = (viewWidth  - drawW) / 2f
        val top    = (viewHeight - drawH) / 2f
        val right  = (viewWidth  + drawW) / 2f
        val bottom = (viewHeight + drawH) / 2f
        viewRect.set(left, top, right, bottom)

        // ===== 初始化 minScale / zoomScale =====
        val widthRatio = (viewWidth * 1f / imageWidth).toDouble()
        val heightRatio = (viewHeight * 1f / imageHeight).toDouble()
        minScale = min(
            if (widthRatio == 0.0) 1.0 else widthRatio,
            if (heightRatio == 0.0) 1.0 else heightRatio
        ).toFloat()           // fitted to width & height

        // 计算当前矩阵的缩放
        val curRect = RectF()
        imageMatrix.mapRect(curRect, imageBounds)
        val widthScale = (curRect.width() * 1f / imageWidth).toDouble()
        val heightScale = (curRect.height() * 1f / imageHeight).toDouble()
        zoomScale = min(
            if (widthScale == 0.0) 1.0 else widthScale,
            if (heightScale == 0.0) 1.0 else heightScale
        ).toFloat()

        // Centers the current image rect on orgRect, then scales about that center so its width
        // equals orgRect's width.
        val orgRectVal = orgRect
        val sx = orgRectVal.width() / curRect.width()
        imageMatrix.postTranslate(orgRectVal.centerX() - curRect.centerX(), orgRectVal.centerY() - curRect.centerY())
        imageMatrix.postScale(sx, sx, orgRectVal.centerX(), orgRectVal.centerY())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        listener?.onTouchStart()

        val x = event.x
        val y = event.y

        // The corner hit area is twice the magnifier radius plus the x offset plus a stored
        // setting; touching in it moves the popup to the opposite top corner.
        val size = SettingsStore.getInt(SettingsStore.Keys.settingKey12, 0)
        val  touchSize = (magnifierRadius * 2 + popupXOffsetSize) + size
        if(x < touchSize && y < touchSize){
            // E.g. radius 210, x offset 45, setting 0 gives 465: a touch at (100,100) places the
            // popup at left + viewWidth - 465, at the view's top.
            popupPosition.set(SettingsStore.getInt(SettingsStore.Keys.settingKey12, 0) + (left + (viewWidth - touchSize.toInt())), top)
        }else if(x > viewWidth - touchSize && y < touchSize){
            popupPosition.set(left + popupXOffsetSize ,top)
        }

        when (event.actionMasked) {
            // This first switch drives only the magnifier; the stroke itself is built in the
            // second switch.
            MotionEvent.ACTION_DOWN -> {
                touchX = x;
                touchY = y;
                brushView?.setMatrix(imageMatrix)
                brushView?.setBitmapBlur(blurBitmap)

                // drawRect, as left by the last onDraw, is mapped in place through imageMatrix
                // before being handed to the magnifier.
                imageMatrix.mapRect(drawRect)

                brushView?.setImageRect(drawRect)

                brushView?.apply {
                    // The magnifier gets this view's measured size, not the bitmap size.
                    imageWidth = this@EyebagsEditorView.viewWidth
                    imageHeight = this@EyebagsEditorView.viewHeight
                }

                brushView?.setImageScale(zoomScale)
                brushView?.setTouchPoint(x, y)

                brushView?.touchX = x
                brushView?.touchY = y

                brushView?.invalidate()
                removeCallbacks(longPressTask)
                postDelayed(longPressTask, 100L)
            }

            // A second finger cancels the pending popup and hides a shown one.
            MotionEvent.ACTION_POINTER_DOWN ->{
                longPressTask.let { removeCallbacks(it) }
                brushPopup?.dismiss()
            }

            MotionEvent.ACTION_MOVE ->{
                touchX = x
                touchY = y
                // The brush circle appears only while moving with one finger.
                if (event.pointerCount == 1) {
                    acneVisible = true
                }
                val x = event.x
                val y = event.y

                brushView?.setBitmapPath(currentPath)

                brushView?.setTouchPoint(x, y)

                brushView?.touchX = x
                brushView?.touchY = y

                // The y passed here is the stored setting plus the y offset, not popupPosition.y.
                brushPopup?.update(popupPosition.x, SettingsStore.getInt(SettingsStore.Keys.settingKey12, 0) + popupYOffsetSize, -1, -1)

                brushView?.invalidate()
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                longPressTask.let { removeCallbacks(it) }
                // Dismissal is posted to the magnifier view's queue rather than run immediately.
                brushView?.let { magnifier ->
                    val hidePopup = Runnable { brushPopup?.dismiss() }
                    magnifier.post(hidePopup)
                }
                acneVisible = false
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Reset only on ACTION_DOWN and raised on each extra finger, so once a second
                // finger has touched, later moves in that gesture add no points.
                pointerCount = 1
                val x = event.x
                val y = event.y
                lastX = x
                lastY = y
                setLineAlpha(255)
                strokeStarted = false

                // Inverting imageMatrix converts the view touch into bitmap pixels so the path
                // lines up with the image-sized mask.
                val invertMatrix = Matrix(imageMatrix)
                val inverse = Matrix()
                invertMatrix.invert(inverse)
                val pts = floatArrayOf(x, y)
                inverse.mapPoints(pts)
                val (px, py) = pts[0] to pts[1]

                currentPath = SolidBrushPath().apply {
                    addPoint(PointF(px, py))
                    // Divided by zoomScale so the stroke looks as wide as the brush on screen;
                    // e.g. 45px at zoomScale 1.5 gives 30 bitmap pixels.
                    strokeWidth = brushWidth / zoomScale
                    paint.strokeWidth = strokeWidth
                    callback = if (eraserMode) EditorCallback.ERASE else EditorCallback.DRAW
                }
                // CLEAR removes mask alpha along the stroke, so eraser strokes hide the blur
                // again.
                currentPath!!.paint.apply {
                    if (eraserMode) {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    } else {
                        xfermode = null
                    }
                }

                strokeStarted = false // 在 MOVE 中超过阈值后再设为 true
                brushView?.setBitmapPath(currentPath)
            }

            MotionEvent.ACTION_MOVE -> {
                if (pointerCount <= 1) {
                    val x = event.x
                    val y = event.y
                    // E.g. down at (100,100): a move to (102,103) adds nothing; a move to
                    // (105,100) gives adx 5, adds a point and starts the stroke.
                    val dx = lastX - x
                    val dy = lastY - y
                    val adx = Math.abs(dx)
                    val ady = Math.abs(dy)

                    //移动距离需要大于4才绘制
                    if (currentPath != null && adx >= 4 || ady >= 4) {
                        // 笔触轮廓
                        val invertMatrix = Matrix(imageMatrix)
                        val inverse = Matrix()
                        invertMatrix.invert(inverse)
                        val pts = floatArrayOf(x, y)
                        inverse.mapPoints(pts)
                        currentPath!!.addPoint(PointF(pts[0], pts[1]))

                        if (!strokeStarted) {
                            strokeStarted = true
                        }

                        invalidate()
                    }
                }
            }

            // A stroke is committed only if it started; a plain tap pushes nothing to history.
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                if (pointerCount < 2 && currentPath != null) {
                    val x = event.x
                    val y = event.y
                    val dx = x - lastX
                    val dy = y - lastY
                    //松手也绘制
                    if (strokeStarted) {
                        // The final draw happens only if the finger ended at least 4px from the
                        // down point; the push and callback below run either way.
                        if (Math.abs(dx) >= 4 || Math.abs(dy) >= 4) {
                            if (currentPath != null) {

                                // 绘制到蒙版
                                val canvas = maskCanvas!!

                                if (strokeStarted) {
                                    currentPath?.let {
                                        canvas.drawPath(it,it.paint)
                                    }
                                }
                            }
                        }

                        // Pushes the current mask so undo can step back to it.
                        mImgStacks.push(maskBitmap, false)

                        listener?.onStrokeCommitted()
                    }

                    if(currentPath!=null){
                        currentPath = null
                    }
                }
                // Clears the threshold origin until the next ACTION_DOWN.
                lastX = 0f
                lastY = 0f
            }

            // A second finger commits the stroke drawn so far, so switching to zoom keeps the
            // painted part.
            MotionEvent.ACTION_POINTER_DOWN ->{
                pointerCount += 1
                if (strokeStarted) {
                    if(currentPath!=null){
                        // 绘制到蒙版
                        val canvas = maskCanvas!!

                        if (strokeStarted) {
                            currentPath?.let {
                                canvas.drawPath(it,it.paint)
                            }
                        }

                        mImgStacks.push(maskBitmap, false)

                        listener?.onStrokeCommitted()
                    }
                }
            }
        }
        touchHandler.onTouchEvent(event)
        invalidate()
        return true
    }

    private var pointerCount = 0

    fun canUndo(): Boolean = mImgStacks.canUndo()

    fun canRedo(): Boolean = mImgStacks.canRedo()

    /**
     * 绘制所有图层
     */
    private fun drawLayers(canvas: Canvas, matrix: Matrix) {
        // The separate layer makes SRC_IN combine the blur with the mask alone instead of with the
        // base image already on the canvas.
        val saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        val upPath = currentPath
        // While a stroke is active, each draw pass paints the whole path into the mask, so the
        // stroke shows live before it is committed.
        if (maskCanvas != null && strokeStarted && upPath != null) {
            maskCanvas?.drawPath(upPath,upPath.paint)
        }

        // 先绘制出实际轮廓
        if (BitmapUtils.isBitmapValid(maskBitmap)) {
            val mBitmap = maskBitmap!!
            // The mask provides the alpha; the blur drawn next keeps pixels only where this alpha
            // is set.
            canvas.drawBitmap(mBitmap, matrix, mOverlayPaint)
        }

        // 再绘制出模糊后的图像
        mOverlayPaint.xfermode = srcInXfermode

        // Drawn with SRC_IN, so the blur appears only inside painted areas of the mask.
        if (BitmapUtils.isBitmapValid(blurBitmap)) {
            canvas.drawBitmap(blurBitmap!!, matrix, mOverlayPaint)
        }

        // Reset so later draws with the shared paint composite normally.
        mOverlayPaint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    private var savedMatrix = Matrix()
    /**
     * Maps bitmap coordinates to view coordinates; changed by gestures, onSizeChanged and
     * setImageOrgMatrix.
     */
    private var imageMatrix = Matrix()

    override fun onDraw(canvas: Canvas) {
        drawRect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        imageMatrix.mapRect(drawRect)
        if (BitmapUtils.isBitmapValid(baseBitmap)) {
            canvas.drawBitmap(baseBitmap!!, imageMatrix, mOverlayPaint)
        }

        // Base bitmap first, then overlay, then the masked blur clipped to the image rect, then
        // the brush circle on top.
        if (!hidden) {
            if (BitmapUtils.isBitmapValid(overlayBitmap)) {
                canvas.drawBitmap(overlayBitmap!!, imageMatrix, mOverlayPaint)
            }

            canvas.save()
            canvas.clipRect(drawRect)
            drawLayers(canvas, imageMatrix)
            canvas.restore()

            if(acneVisible){
                canvas.drawCircle(touchX,touchY,acneRadius,mAcnePaint)
            }
        }
    }

    /**
     * Each redraw request also makes sure the view uses a hardware layer; only the first call
     * changes the layer type.
     */
    override fun invalidate() {
        super.invalidate()
        if (layerType != LAYER_TYPE_HARDWARE) {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the full spec sizes; onSizeChanged, popup placement and setSourceBitmap depend on
        // them.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * Does not redraw; the new blur shows on the next invalidate.
     */
    fun setBlurBitmap(blurBitmap: Bitmap?) {
        this.blurBitmap = blurBitmap
    }

    fun setImage(overlay: Bitmap?) {
        overlayBitmap = overlay
        invalidate()
    }

    /**
     * Copies the matrix so later gestures do not change the caller's instance; null resets both
     * matrices to identity.
     */
    fun setImageOrgMatrix(matrix: Matrix?) {
        if (matrix == null) {
            imageMatrix = Matrix()
            savedMatrix = Matrix()
        } else {
            imageMatrix = Matrix(matrix)
            savedMatrix = Matrix(matrix)
        }
    }
    /**
     * Reverses the onSizeChanged alignment: savedMatrix is moved by the offset between the current
     * image center and orgRect's center, then scaled by current width over orgRect width about
     * that center.
     */
    fun getImageOrgMatrix(): Matrix {
        val curRect = RectF()
        imageMatrix.mapRect(curRect, imageBounds)
        val orgRectVal = orgRect
        val sx = curRect.width() / orgRectVal.width()
        val result = Matrix(savedMatrix)
        result.postTranslate(curRect.centerX() - orgRectVal.centerX(), curRect.centerY() - orgRectVal.centerY())
        result.postScale(sx,sx,curRect.centerX(), curRect.centerY())
        return result
    }

    /**
     * Null is ignored, keeping the previous rect.
     */
    fun setOrgRectF(rectf: RectF?) {
        if (rectf == null) return
        orgRect = rectf
    }

    fun setOnWrinkleEditorListener(listener: OnWrinkleEditorListener) {
        this.listener = listener
    }

    // ---- 媒体接口 ----
    fun setSourceBitmap(sourceBitmap: Bitmap?): Boolean {
        // Returns false for an invalid source or when memory runs out while building the copy,
        // mask or blur; on success it also creates the magnifier.
        if (!BitmapUtils.isBitmapValid(sourceBitmap)) return false

        try {
            // The copy is mutable ARGB_8888, so the caller's bitmap is left untouched.
            baseBitmap = sourceBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            if (!BitmapUtils.isBitmapValid(baseBitmap)) return false

            imageWidth = baseBitmap!!.width
            imageHeight = baseBitmap!!.height
            imageRect.set(0, 0, imageWidth, imageHeight)

            // 历史栈
            mImgStacks.push(
                BitmapUtils.createBitmapSafely(imageWidth, imageHeight, Bitmap.Config.ARGB_8888),
                false
            )
            // mask bitmap & canvas
            maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ALPHA_8)
            // The mask holds alpha only, sized like the image so path coordinates map to it
            // directly; it starts fully cleared.
            maskCanvas = Canvas(maskBitmap!!)
            maskCanvas!!.drawColor(0, PorterDuff.Mode.CLEAR)
            val mCanvas = maskCanvas!!

            // The draw filter adds anti-aliasing and bitmap filtering to every paint drawn onto
            // the mask.
            mCanvas.drawFilter = PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
        } catch (_: OutOfMemoryError) {
            // On OutOfMemoryError a GC is requested, an error is logged and false is returned,
            // leaving the fields set so far in place.
            System.gc()
            Logger.error(logTag, AppHelper.decodeString("", ""))
            return false
        }

        // Needed before the matrix checks below and before onGestureEnd or getImageOrgMatrix.
        imageBounds.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())

        // 模糊缓存
        try {
            val blur = BitmapUtils.blurBitmapWithFallback(
                baseBitmap!!, blurRadius / 4
            )
            if (BitmapUtils.isBitmapValid(blur)) {
                setBlurBitmap(blur)
            }
        } catch (_: OutOfMemoryError) {
            System.gc()
            Logger.error(logTag, AppHelper.decodeString("", ""))
            return false
        }

        // If this runs before measurement, viewWidth is 0, the ratio is 0.0 and it is replaced by
        // 1, so minScale falls back to 1.
        val widthRatio = (viewWidth * 1f / imageWidth).toDouble()
        val heightRatio = (viewHeight * 1f / imageHeight).toDouble()
        minScale = min(
            if (widthRatio == 0.0) 1.0 else widthRatio,
            if (heightRatio == 0.0) 1.0 else heightRatio
        ).toFloat()           // fitted to width & height

        val curRect = RectF()
        imageMatrix.mapRect(curRect, imageBounds)
        val widthScale = (curRect.width() * 1f / imageWidth).toDouble()
        val heightScale = (curRect.height() * 1f / imageHeight).toDouble()
        zoomScale = min(
            if (widthScale == 0.0) 1.0 else widthScale,
            if (heightScale == 0.0) 1.0 else heightScale
        ).toFloat()

        magnifierRadius = (70f * DimensionUtils.getDensity(context)).toInt()

        brushView = LayeredBrushView(context, baseBitmap)
        brushView!!.circleRadius = magnifierRadius
        // The popup is a square of twice the radius, e.g. 2*210 = 420px at density 3.
        brushPopup = PopupWindow(brushView, magnifierRadius shl 1, magnifierRadius shl 1)
        brushPopup?.animationStyle = faceapp.photoeditor.face.R.style.magnifier_anim

        return true
    }

    /**
     * Takes effect on the next ACTION_DOWN.
     */
    fun setEraserMode(eraserMode: Boolean) {
        this.eraserMode = eraserMode
    }

    /**
     * Makes the stack top the live mask and rebuilds maskCanvas so new strokes draw into it; false
     * means the stack had nothing to undo.
     */
    fun undo(): Boolean {
        if (!mImgStacks.undo()) return false
        maskBitmap = mImgStacks.peek()
        if (BitmapUtils.isBitmapValid(maskBitmap)) {
            maskCanvas = Canvas(maskBitmap!!)
        }
        brushView?.restoreLayerFromStack(mImgStacks)
        return true
    }

    fun redo(): Boolean {
        if (!mImgStacks.redo()) return false
        maskBitmap = mImgStacks.peek()
        if (BitmapUtils.isBitmapValid(maskBitmap)) {
            maskCanvas = Canvas(maskBitmap!!)
        }
        brushView?.restoreLayerFromStack(mImgStacks)
        return true
    }

    /**
     * Renders base, overlay and masked blur at the canvas width; returns 263 with no valid base
     * bitmap, else 0.
     */
    fun drawToCanvas(canvas: Canvas): Int {
        if (!BitmapUtils.isBitmapValid(baseBitmap)) return 263

        val matrix = Matrix()
        // One factor from the width ratio is used for both axes, keeping the aspect; e.g. a 2000px
        // bitmap on a 1000px canvas scales by 0.5.
        if (canvas.width != baseBitmap!!.width) {
            matrix.postScale(
                canvas.width.toFloat() / baseBitmap!!.width,
                canvas.width.toFloat() / baseBitmap!!.width
            )
        }

        // Export bounds are the image rect under the same scale, used to clip the masked layer
        // like drawRect on screen.
        val exportBounds = RectF().apply {
            set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
            matrix.mapRect(this)
        }

        if (BitmapUtils.isBitmapValid(baseBitmap)) {
            canvas.drawBitmap(baseBitmap!!, matrix, mOverlayPaint)
        }
        if (BitmapUtils.isBitmapValid(overlayBitmap)) {
            canvas.drawBitmap(overlayBitmap!!, matrix, mOverlayPaint)
        }

        canvas.save()
        canvas.clipRect(exportBounds)
        drawLayers(canvas, matrix)
        canvas.restore()

        return 0
    }

    companion object {
        private val logTag = AppHelper.decodeString("", "")
    }
}
