/*
 * A brush-masking editor view: it draws a source bitmap through imageMatrix, lets one finger paint
 * or erase a stroke into whatever drawCanvas targets, and lets two fingers pan and zoom through
 * the TouchHandler callbacks that gestureHandler invokes. Touch points are mapped into image space
 * with the inverse of imageMatrix, so strokes stay tied to image pixels at any zoom. At
 * ACTION_DOWN maskBitmap is copied into eraseBitmap, and every accepted move clears drawCanvas and
 * redraws that snapshot plus the current stroke. A popup brush preview follows the finger, and
 * setResultBitmap keeps the prior result so onDraw can show a before/after split. Touches are
 * ignored until imageWidth and imageHeight are positive, and strokes draw nothing while drawCanvas
 * is null.
 */
package faceapp.photoeditor.face.photoproc.editview.replace

import Ab.StringDecoder
import I.ColorResources
import I9.AnimationCallback
import K9.BrushPreviewView
import R9.GestureHandler
import R9.GestureHandlerFactory
import R9.TouchHandler
import S9.EditMode
import S9.Stroke
import aa.BitmapUtils
import aa.DensityUtils
import aa.MatrixAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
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
import c8.ResourceHelper
import p7.BitmapCopier
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Receives clampToBounds, onPan, onScale and the gesture end/reset callbacks from the gesture
 * handler built with this view as its target.
 */
class ReplaceView(context: Context, attrs: AttributeSet) : View(context, attrs), TouchHandler {
    // Fields
    private var viewWidth = 0
    private var viewHeight = 0
    @JvmField
    var imageWidth = 0
    @JvmField
    var imageHeight = 0
    /**
     * Path in image coordinates; non-null only between ACTION_DOWN and ACTION_UP/CANCEL.
     */
    private var currentStroke: Stroke? = null
    /**
     * Set to 1 at ACTION_DOWN and raised by each ACTION_POINTER_DOWN; once it reaches 2, the
     * gesture stops adding points and hides the cursor until the next ACTION_DOWN.
     */
    private var pointerCount = 0
    /**
     * True once a point was accepted after ACTION_DOWN; strokes that never move are discarded.
     */
    private var hasStrokeMoved = false
    /**
     * View position of the last accepted point; the 4 px move threshold is measured from here.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * ACTION_DOWN position, compared at ACTION_UP to detect a finger that ended where it started.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Latest finger position, fed to the preview's cursor.
     */
    private var currentX = 0f
    private var currentY = 0f

    private var actionListener: ReplaceActionListener? = null

    @JvmField
    var sourceBitmap: Bitmap? = null
    /**
     * Drawn over the image with maskPaint and copied into eraseBitmap at each ACTION_DOWN.
     */
    @JvmField
    var maskBitmap: Bitmap? = null
    /**
     * Target of drawStrokes; it is cleared completely on every stroke redraw.
     */
    @JvmField
    var drawCanvas: Canvas? = null
    private var resultBitmap: Bitmap? = null
    /**
     * When true, onDraw shows only sourceBitmap; setResultBitmap sets it back to false.
     */
    @JvmField
    var isOverlayHidden = false

    // Working copy of the mask used while brushing
    private var eraseBitmap: Bitmap? = null
    private var eraseCanvas: Canvas? = null

    // Compare (before/after) state
    private var previousResultBitmap: Bitmap? = null
    @JvmField
    var isCompareMode: Boolean = false
    @JvmField
    var compareRatio: Float = 0f
    @JvmField
    var animator: ValueAnimator? = null

    // Matrix state
    private var imageOrgMatrix = Matrix()
    /**
     * Image-to-view transform: every bitmap is drawn with it, and touches are inverted through it.
     */
    private var imageMatrix = Matrix()
    /**
     * Cursor centre in view coordinates, or -1,-1 while more than one pointer is down.
     */
    private val touchPoint = FloatArray(2)

    // Canvas/Paint/Matrix
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var editMode: EditMode = EditMode.DRAW
    /**
     * Bounds that commitStroke tests each finished stroke against, after widening them by the
     * stroke width.
     */
    private val clipBounds = Rect()
    private val imageRect = RectF()
    private val mappedRect = RectF()
    /**
     * Aspect-fit rect of the image inside the view, computed in onSizeChanged; clampToBounds makes
     * the image cover it.
     */
    private val viewRect = RectF()
    private val displayRect = RectF()
    /**
     * Reference rect the image is fitted onto in onSizeChanged; it defaults to the full image size
     * if still empty there.
     */
    private var orgRect = RectF()
    /**
     * Displayed size divided by image size, floored at minScale while pinching; stroke widths are
     * divided by it.
     */
    private var currentScale = 1f
    private var minScale = 1f
    /**
     * Scale factor applied in onSizeChanged; stroke widths are also divided by it.
     */
    private var baseScale = 1f

    /**
     * Committed strokes; only appended to here and never read back for drawing.
     */
    private val strokes = ArrayList<Stroke>()

    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcOverMode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

    private val gestureHandler: GestureHandler? = GestureHandlerFactory.create(context, this)

    /**
     * Brush diameter in view pixels, 53 dp by default.
     */
    private var brushWidth = DensityUtils.dp(context, 53f).toFloat()

    // Paint for brush strokes
    private val strokePaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = brushWidth
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp(context, 2f).toFloat()
        color = ColorResources.getColor(context, 2131100790)
    }
    private val bitmapPaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
    }
    private val maskPaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
        color = -1711647697
    }

    // Brush preview popup placement
    private val popupYOffset = ResourceHelper.getThemeOffset(ResourceHelper.Themes.currentTheme(), 0)
    private val edgeMargin = (15.0f * DensityUtils.density(context)).toInt()
    /**
     * Only x is used for placement; it starts at the left margin and moves when the finger nears a
     * top corner.
     */
    private val popupPosition = Point(edgeMargin, 0)
    /**
     * 55 dp in pixels; the popup window is a square twice this size.
     */
    private val cursorRadius = (55.0f * DensityUtils.density(context)).toInt()
    private val popupSize = cursorRadius

    private val brushPreview = BrushPreviewView(context).apply { setCircleRadius(popupSize) }
    private val brushPopup = PopupWindow(brushPreview, popupSize * 2, popupSize * 2)

    /**
     * Reused by onScale to map the pinch pivot into image coordinates.
     */
    private val inverseMatrix = Matrix()
    private val mappedPoint = FloatArray(2)

    /**
     * If the zoomed image is smaller than viewRect on either axis, it picks the larger fit ratio
     * so both axes cover the rect. For example, viewRect 1000x800 with the mapped image at 500x800
     * gives ratios 2 and 1, so the scale is 2. The scale is about the origin, and the translation
     * then closes any gap on each edge before MatrixAnimator moves imageMatrix toward the target.
     */
    override fun clampToBounds() {
        imageMatrix.mapRect(mappedRect, imageRect)
        val viewRect = this.viewRect
        val scaleXToFit = viewRect.width() / mappedRect.width()
        val scaleYToFit = viewRect.height() / mappedRect.height()
        val scalePrimary = if (scaleXToFit > 1f || scaleYToFit > 1f) max(scaleXToFit, scaleYToFit) else 1f
        val projectedRect = RectF()
        val clampMatrix = Matrix().apply { setScale(scalePrimary, scalePrimary) }
        clampMatrix.mapRect(projectedRect, mappedRect)

        var targetOriginX = 0f
        // A gap on the left shifts left; a gap on the right is checked next and overrides it, and
        // the vertical axis works the same way.
        if (projectedRect.left > viewRect.left) {
            targetOriginX = viewRect.left - projectedRect.left
        }
        if (projectedRect.right < viewRect.right) {
            targetOriginX = viewRect.right - projectedRect.right
        }
        var targetOriginY = 0f
        if (projectedRect.top > viewRect.top) {
            targetOriginY = viewRect.top - projectedRect.top
        }
        if (projectedRect.bottom < viewRect.bottom) {
            targetOriginY = viewRect.bottom - projectedRect.bottom
        }

        val currentValues = FloatArray(9)
        imageMatrix.getValues(currentValues)
        // The target is the current matrix post-multiplied by the same scale and shift used for
        // projectedRect, so it lands exactly on the projected bounds.
        val targetMatrix = Matrix()
        targetMatrix.setValues(currentValues)
        val translationMatrix = Matrix()
        translationMatrix.setScale(scalePrimary, scalePrimary)
        translationMatrix.postTranslate(targetOriginX, targetOriginY)
        targetMatrix.postConcat(translationMatrix)

        MatrixAnimator.animate(imageMatrix, targetMatrix, object : AnimationCallback {
            override fun onAnimationStart() {
            }

            // Each animation step changes imageMatrix, so a redraw is needed to show it.
            override fun onAnimationUpdate() {
                invalidate()
            }
        })
    }

    override fun onGestureEnd(event: MotionEvent) {
    }

    override fun onGestureReset() {
    }

    /**
     * Single-finger moves are brush strokes, so panning only applies with two or more pointers;
     * onTouchEvent redraws afterward.
     */
    override fun onPan(event: MotionEvent, dx: Float, dy: Float) {
        if (event.pointerCount == 1) {
            return
        }
        imageMatrix.postTranslate(dx, dy)
    }

    /**
     * currentScale tracks cumulative zoom and is floored at minScale, but the matrix itself is
     * scaled by the full factor.
     */
    override fun onScale(event: MotionEvent, scaleFactor: Float, pivotX: Float, pivotY: Float) {
        if (event.pointerCount == 1) {
            return
        }
        val targetScale = currentScale * scaleFactor
        currentScale = if (targetScale < minScale) minScale else targetScale
        val scaleValues = FloatArray(9)
        imageMatrix.getValues(scaleValues)
        val scaledMatrix = Matrix().apply { setValues(scaleValues) }
        scaledMatrix.preScale(scaleFactor, scaleFactor)
        val inverseScaled = Matrix().also { scaledMatrix.invert(it) }
        inverseScaled.mapRect(RectF(), mappedRect)
        // preScale takes its pivot in image space, so the view pivot is first inverted through
        // imageMatrix. For example, with scale 2 and translate 100, a view pivot of 300 maps to
        // image x 100, and scaling about it keeps that image point under the fingers.
        val matrix = inverseMatrix.apply { reset() }
        imageMatrix.invert(matrix)
        val mappedPivots = mappedPoint.apply {
            this[0] = pivotX
            this[1] = pivotY
        }
        matrix.mapPoints(mappedPivots)
        imageMatrix.preScale(scaleFactor, scaleFactor, mappedPivots[0], mappedPivots[1])
        invalidate()
    }

    /**
     * Cancels a running animator and drops the reference either way.
     */
    fun cancelAnimation() {
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        animator = null
    }

    /**
     * minScale is the smaller of the view/image ratios, with a ratio of zero replaced by 1. For
     * example, a 1080x1920 view and a 2160x2160 image give 0.5 and about 0.89, so minScale is 0.5.
     * currentScale is the displayed image size over the image size, using the smaller axis.
     */
    fun updateScales() {
        val widthRatio = (viewWidth * 1.0f / imageWidth).toDouble()
        val heightRatio = (viewHeight * 1.0f / imageHeight).toDouble()
        minScale = min(if (widthRatio == 0.0) 1.0 else widthRatio, if (heightRatio == 0.0) 1.0 else heightRatio).toFloat()

        val displayRect = RectF()
        imageMatrix.mapRect(displayRect, imageRect)
        val scaledWidthRatio = (displayRect.width() * 1.0f / imageWidth).toDouble()
        val scaledHeightRatio = (displayRect.height() * 1.0f / imageHeight).toDouble()
        currentScale =
            min(if (scaledWidthRatio == 0.0) 1.0 else scaledWidthRatio, if (scaledHeightRatio == 0.0) 1.0 else scaledHeightRatio).toFloat()
    }

    /**
     * Returns a copy because displayRect is shared with onDraw and onTouchEvent.
     */
    fun getDisplayRect(): RectF {
        val rect = displayRect
        rect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        imageMatrix.mapRect(rect)
        return RectF(rect)
    }

    // getImageOrgMatrix/setImageOrgMatrix
    fun getImageOrgMatrix(): Matrix {
        val rect = RectF()
        imageMatrix.mapRect(rect, imageRect)
        val scaleX = if (orgRect.width() == 0f) 1f else rect.width() / orgRect.width()
        // A copy of the stored matrix is shifted and scaled about the current centre by the size
        // ratio to orgRect; the stored matrix is left as it is, so repeated calls agree.
        val result = Matrix(imageOrgMatrix)
        result.postTranslate(rect.centerX() - orgRect.centerX(), rect.centerY() - orgRect.centerY())
        result.postScale(scaleX, scaleX, rect.centerX(), rect.centerY())
        return result
    }

    fun getLatestResultBitmap(): Bitmap? = resultBitmap

    fun getMaskBitmap(): Bitmap? = maskBitmap

    // Keeps the current stroke if it overlaps the clip bounds and draws it
    private fun commitStroke() {
        val stroke = currentStroke ?: return
        // A stroke that never moved past the threshold is dropped and nothing is drawn.
        if (!hasStrokeMoved) {
            return
        }
        val bounds = RectF()
        stroke.computeBounds(bounds, false)
        val boundWidth = stroke.width
        val clipLeft = clipBounds.left
        val clipTop = clipBounds.top
        val clipRight = clipBounds.right
        val clipBottom = clipBounds.bottom
        // Widening the clip by the stroke width counts a stroke whose painted edge reaches into
        // the bounds even when its centre line does not.
        if (!bounds.intersect(clipLeft - boundWidth, clipTop - boundWidth, clipRight + boundWidth, clipBottom + boundWidth)) {
            return
        }
        strokes += stroke
        // Redraws snapshot plus this stroke, so the canvas ends holding the committed stroke.
        drawStrokes(this, drawCanvas)
    }

    /**
     * Each redraw also puts the view on a hardware layer (type 2 is View.LAYER_TYPE_HARDWARE); the
     * check avoids setting it again.
     */
    override fun invalidate() {
        super.invalidate()
        if (layerType != 2) {
            setLayerType(2, null)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawFilter = drawFilter
        val displayRect = this.displayRect
        // Recomputed every frame because the compare clip depends on the current on-screen image
        // bounds.
        displayRect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        imageMatrix.mapRect(displayRect)
        if (isCompareMode) {
            // The "before" side falls back to sourceBitmap when no valid earlier result exists.
            val prev = previousResultBitmap?.takeIf { BitmapUtils.isValid(it) } ?: sourceBitmap
            if (BitmapUtils.isValid(prev)) {
                canvas.drawBitmap(prev!!, imageMatrix, bitmapPaint)
            }
            if (BitmapUtils.isValid(resultBitmap)) {
                // With the image shown from x 100 to 500 and compareRatio 0.5, the result is
                // clipped to 100..300 and the before image shows to its right.
                val clipRight = displayRect.left + displayRect.width() * compareRatio
                val save = canvas.save()
                canvas.clipRect(displayRect.left, displayRect.top, clipRight, displayRect.bottom)
                try {
                    canvas.drawBitmap(resultBitmap!!, imageMatrix, bitmapPaint)
                } finally { canvas.restoreToCount(save) }
            }
            // Compare mode skips the mask overlay and brush cursor.
            return
        }
        // Default drawing
        if (BitmapUtils.isValid(sourceBitmap)) {
            canvas.drawBitmap(sourceBitmap!!, imageMatrix, bitmapPaint)
        }
        if (isOverlayHidden) return
        if (BitmapUtils.isValid(resultBitmap)) {
            canvas.drawBitmap(resultBitmap!!, imageMatrix, bitmapPaint)
        }
        if (BitmapUtils.isValid(maskBitmap)) {
            canvas.drawBitmap(maskBitmap!!, imageMatrix, maskPaint)
        }
        // The cursor ring shows only while a single-finger stroke is in progress.
        if (touchPoint.size == 2 && pointerCount < 2 && currentStroke != null) {
            val brushRadius = brushWidth / 2f
            canvas.drawCircle(touchPoint[0], touchPoint[1], brushRadius, cursorPaint)
        }
    }

    /**
     * Takes the spec sizes as given, whatever the spec mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * Fits the image aspect inside the view: an image of 2000x1000 (ratio 2) in a 1000x1500 view
     * is wider, so it gets 1000x500 and viewRect (0,500,1000,1000). imageMatrix is then moved so
     * the mapped image centres on orgRect and is scaled to orgRect's width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (imageWidth > 0 && imageHeight > 0) {
            val imageRatio = imageWidth.toFloat() / imageHeight
            val viewAspect = viewWidth.toFloat() / viewHeight
            var scaledWidth: Float
            var scaledHeight: Float
            if (imageRatio > viewAspect) {
                scaledWidth = viewWidth.toFloat()
                scaledHeight = scaledWidth / imageRatio
            } else {
                scaledHeight = viewHeight.toFloat()
                scaledWidth = scaledHeight * imageRatio
            }
            val left = (viewWidth - scaledWidth) / 2f
            val top = (viewHeight - scaledHeight) / 2f
            val right = (viewWidth + scaledWidth) / 2f
            val bottom = (viewHeight + scaledHeight) / 2f
            viewRect.set(left, top, right, bottom)
            imageRect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
            // Runs before the fit below, so currentScale and minScale reflect the matrix as it was
            // before this adjustment.
            updateScales()
            if (orgRect.isEmpty) {
                orgRect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
            }
            // Fit the mapped image rect onto the original rect
            val transformedRect = RectF()
            imageMatrix.mapRect(transformedRect, imageRect)
            var targetScale = orgRect.width() / transformedRect.width()
            imageMatrix.postTranslate(orgRect.centerX() - transformedRect.centerX(), orgRect.centerY() - transformedRect.centerY())
            // A zero-width orgRect gives a zero ratio, which falls back to no scaling.
            if (targetScale == 0f) {
                targetScale = 1f
            }
            imageMatrix.postScale(targetScale, targetScale, orgRect.centerX(), orgRect.centerY())
            baseScale = targetScale
            // Force redraw
            postInvalidate()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (imageWidth > 0 && imageHeight > 0) {
            // A veto returns false, and returning false at ACTION_DOWN means the view gets no
            // further events of that gesture.
            if (actionListener?.canStart() == false){
                return false
            }
            // Keeps the preview popup away from the finger. For example, at density 2 the margin
            // is 30 and popupSize is 110, so a touch with x below 250 and y below 360 moves the
            // popup to the right edge (width - 250 + left). A touch in the matching top-right
            // corner moves it back to the left margin, and elsewhere the last position is kept.
            val popupWidth = popupSize * 2
            val cursorPadding = edgeMargin + popupWidth
            val cursorPaddingF = cursorPadding.toFloat()
            val cursorHalfWidth = popupSize.toFloat() + cursorPaddingF
            val touchX = event.x
            val touchY = event.y
            val popupPos = popupPosition
            if (touchX < cursorPaddingF && touchY < cursorHalfWidth) {
                val offset = width - edgeMargin - popupWidth
                popupPos.set(offset + left, top)
            } else if (touchX > width - cursorPaddingF && touchY < cursorHalfWidth) {
                popupPos.set(left + edgeMargin, top)
            }
            val preview = brushPreview
            preview?.setBrushWidth(brushWidth)
            val eventAction = event.actionMasked
            val yOffset = popupYOffset
            val popup = brushPopup
            val touchPoint = touchPoint
            when (eventAction) {
                MotionEvent.ACTION_DOWN -> {
                    // A new gesture resets the pointer count, movement flag and all anchor
                    // positions to the touch point.
                    pointerCount = 1
                    hasStrokeMoved = false
                    lastTouchX = event.x
                    currentX = lastTouchX
                    downX = currentX
                    lastTouchY = event.y
                    currentY = lastTouchY
                    downY = currentY
                    if (event.pointerCount == 1) {
                        touchPoint[0] = event.x
                        touchPoint[1] = event.y
                    } else {
                        touchPoint[0] = -1f
                        touchPoint[1] = -1f
                    }
                    // Start new stroke in image space!
                    val inverseMatrix = Matrix()
                    imageMatrix.invert(inverseMatrix)
                    val mapped = floatArrayOf(event.x, event.y)
                    inverseMatrix.mapPoints(mapped)
                    val stroke = Stroke()
                    stroke.addPoint(PointF(mapped[0], mapped[1]))
                    // Converts the on-screen brush size to image pixels: a 106 px brush with
                    // currentScale 0.5 and baseScale 1 gives a 212 px stroke.
                    stroke.setStrokeWidth(brushWidth / currentScale / baseScale)
                    stroke.mode = editMode
                    currentStroke = stroke
                    // Copy maskBitmap to eraseBitmap at DOWN
                    val mask = maskBitmap
                    if (mask != null && BitmapUtils.isValid(mask)) {
                        if (eraseBitmap == null || !BitmapUtils.isValid(eraseBitmap) || eraseBitmap?.width != mask.width || eraseBitmap?.height != mask.height) {
                            eraseBitmap?.let { BitmapUtils.recycle(it) }
                            try {
                                eraseBitmap = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ALPHA_8)
                                eraseCanvas = Canvas(eraseBitmap!!)
                            } catch (e: OutOfMemoryError) {
                                System.gc()
                                eraseBitmap = null
                                eraseCanvas = null
                            }
                        }
                        eraseCanvas?.let { c ->
                            c.drawColor(0, PorterDuff.Mode.CLEAR)
                            c.drawBitmap(mask, 0f, 0f, null)
                        }
                    }
                    // Gives the preview everything it needs to render a magnified view: the
                    // on-screen image rect, matrix, bitmaps, scale and finger position.
                    val rect = displayRect
                    rect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
                    preview?.stroke?.setStrokeWidth(preview.brushSize)
                    preview?.setMatrix(imageMatrix)
                    imageMatrix.mapRect(rect)
                    preview?.setImageRect(rect)
                    preview?.setEraser(editMode == EditMode.ERASE)
                    preview?.setAIMode(false)
                    preview?.setBitmap(sourceBitmap)
                    preview?.setOrgBitmap(sourceBitmap)
                    preview?.setMaskBitmap(maskBitmap)
                    if (preview != null) {
                        val previewWidth = viewWidth
                        val previewHeight = viewHeight
                        preview.imageWidth = previewWidth
                        preview.imageHeight = previewHeight
                    }
                    preview?.setImageScale(currentScale)
                    preview?.moveCursor(currentX, currentY)
                    if (preview != null) {
                        val cx = currentX
                        val cy = currentY
                        preview.touchX = cx
                        preview.touchY = cy
                    }
                    // Only the popup's x comes from popupPos; y is always popupSize plus the theme
                    // offset.
                    if (popup != null) {
                        if (popup.isShowing) {
                            popup.update(popupPos.x, popupSize + yOffset, -1, -1)
                        } else {
                            popup.showAtLocation(this, Gravity.TOP or Gravity.LEFT, popupPos.x, popupSize + yOffset)
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once a second pointer has gone down, moves belong to pan/zoom and no longer
                    // draw.
                    if (pointerCount < 2) {
                        currentX = event.x
                        currentY = event.y
                        val cx = currentX
                        val cy = currentY
                        preview?.moveCursor(cx, cy)
                        if (preview != null) {
                            preview.touchX = cx
                            preview.touchY = cy
                        }
                        if (popup != null) {
                            popup.update(popupPos.x, popupSize + yOffset, -1, -1)
                        }
                        preview?.invalidate()
                        val dx = cx - lastTouchX
                        val dy = cy - lastTouchY
                        // Update current stroke with new point (convert to image space)
                        val inverseMatrix = Matrix()
                        imageMatrix.invert(inverseMatrix)
                        val mapped = floatArrayOf(cx, cy)
                        inverseMatrix.mapPoints(mapped)
                        val stroke = currentStroke
                        if (stroke != null) {
                            // Points closer than 4 px to the last accepted one are skipped, while
                            // the cursor still follows. Going from x 100 to 103 adds nothing; 104
                            // adds a point.
                            if (abs(dx) >= 4f || abs(dy) >= 4f) {
                                stroke.addPoint(PointF(mapped[0], mapped[1]))
                                lastTouchX = cx
                                lastTouchY = cy
                                hasStrokeMoved = true
                                // The full redraw on every accepted point is what makes the stroke
                                // appear live.
                                drawStrokes(this, drawCanvas)
                            }
                        }
                        if (event.pointerCount == 1) {
                            touchPoint[0] = event.x
                            touchPoint[1] = event.y
                        } else {
                            touchPoint[0] = -1f
                            touchPoint[1] = -1f
                        }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    popup?.dismiss()
                    // No movement means no commit; the stroke is simply dropped.
                    if (!hasStrokeMoved) {
                        lastTouchX = 0.0f
                        downX = 0.0f
                        lastTouchY = 0.0f
                        downY = 0.0f
                        hasStrokeMoved = false
                        currentStroke = null
                    } else {
                        val x = event.x
                        val y = event.y
                        // After a second finger the stroke was already committed at
                        // ACTION_POINTER_DOWN, so it is not committed again.
                        if (pointerCount < 2 && currentStroke != null) {
                            val dx = x - downX
                            val dy = y - downY
                            // If the finger ends within 4 px of where it went down, the end point
                            // is appended before committing.
                            if (abs(dx) < 4f && abs(dy) < 4f) {
                                val inverseMatrix = Matrix()
                                imageMatrix.invert(inverseMatrix)
                                val mapped = floatArrayOf(x, y)
                                inverseMatrix.mapPoints(mapped)
                                currentStroke?.addPoint(PointF(mapped[0], mapped[1]))
                                hasStrokeMoved = true
                            }
                            commitStroke()
                        }
                        lastTouchX = 0.0f
                        downX = 0.0f
                        lastTouchY = 0.0f
                        downY = 0.0f
                        hasStrokeMoved = false
                        currentStroke = null
                    }
                    // The preview gets a fresh empty stroke for the next gesture.
                    preview?.stroke?.reset()
                    preview?.stroke = Stroke()
                    // ACTION_CANCEL still commits the stroke but does not notify the listener.
                    if (event.actionMasked == MotionEvent.ACTION_UP && actionListener != null){
                        actionListener?.onFinish()
                    }
                }

                // A second finger hides the popup and commits what was drawn so far, before
                // pan/zoom takes over.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    popup?.dismiss()
                    pointerCount++
                    commitStroke()
                }
            }
            // Every event also goes to the gesture handler; when one exists the event counts as
            // handled and the view redraws, and without one the view returns false.
            val handler = gestureHandler
            val handled = if (handler != null) {
                handler.handleTouch(event)
                true
            } else {
                false
            }
            if (handled) {
                invalidate()
            }
            return handled
        }
        return false
    }

    /**
     * canStart is asked on every touch event; onFinish follows each ACTION_UP.
     */
    interface ReplaceActionListener {
        fun canStart(): Boolean
        fun onFinish()
    }

    /**
     * The new width applies to strokes started at the next ACTION_DOWN and to the preview ring.
     */
    fun setBrushWidth(width: Float) {
        brushWidth = width
        brushPreview?.setBrushWidth(width)
    }

    /**
     * drawStrokes reads this field rather than the stroke's own mode, so switching mid-stroke
     * changes how the in-progress stroke is redrawn.
     */
    fun setEraserMode(isEraser: Boolean) {
        editMode = if (isEraser) EditMode.ERASE else EditMode.DRAW
    }

    /**
     * Both fields get their own copies, so zooming imageMatrix never changes the stored matrix or
     * the caller's matrix.
     */
    fun setImageOrgMatrix(matrix: Matrix?) {
        if (matrix == null) {
            imageMatrix = Matrix()
            imageOrgMatrix = Matrix()
        } else {
            imageMatrix = Matrix(matrix)
            imageOrgMatrix = Matrix(matrix)
        }
    }

    /**
     * Stores the caller's RectF itself; null leaves the previous rect in place.
     */
    fun setOrgRectF(rect: RectF?) {
        if (rect == null) {
            return
        }
        orgRect = rect
    }

    fun setReplaceViewActionListener(listener: ReplaceActionListener?) {
        this.actionListener = listener
    }

    /**
     * Invalid bitmaps are ignored. Otherwise, the old "before" copy goes to BitmapUtils.recycle,
     * and a copy of the current result (or the source on the first call) becomes the new "before".
     * The old resultBitmap is also passed to recycle before bmp replaces it.
     */
    fun setResultBitmap(bmp: Bitmap?) {
        if (!BitmapUtils.isValid(bmp)) {
            return
        }
        BitmapUtils.recycle(previousResultBitmap)
        val before = resultBitmap ?: sourceBitmap
        previousResultBitmap = before?.let { BitmapCopier.copy(it) }
        BitmapUtils.recycle(resultBitmap)
        resultBitmap = bmp
        isOverlayHidden = false
        invalidate()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("ZWUdbARjJlYTZXc=", "p97meCeN")

        /**
         * Rebuilds the canvas as eraseBitmap plus only the current stroke; earlier strokes appear
         * only as far as they are contained in that snapshot.
         */
        private fun drawStrokes(view: ReplaceView, canvas: Canvas?) {
            val stroke = view.currentStroke
            if (canvas == null || stroke == null) {
                return
            }
            // Starting from a clear canvas means each redraw draws the path exactly once; drawing
            // it over itself would build up its soft edges.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            // Draw eraseBitmap as background if available
            var eraseBmp = view.eraseBitmap
            eraseBmp = if (eraseBmp != null && BitmapUtils.isValid(eraseBmp)) {
                eraseBmp
            } else null
            eraseBmp?.let { canvas.drawBitmap(it, 0f, 0f, null) }
            val paint = view.strokePaint
            paint.setStrokeWidth(stroke.width)
            // A 1 px blur softens the brush edge.
            paint.setMaskFilter(BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL))
            if (view.editMode == EditMode.ERASE) {
                // CLEAR mode removes whatever lies under the path, so the colour has no effect
                // here.
                paint.setColor(0)
                paint.setXfermode(view.clearMode)
                canvas.drawPath(stroke, paint)
            } else {
                paint.setXfermode(view.srcOverMode)
                paint.setColor(-16776961)
                canvas.drawPath(stroke, paint)
            }
            // Clear mask filter for next draw
            paint.setMaskFilter(null)
        }
    }
}
