/*
 * Displays an image through a movable, zoomable matrix, overlays numbered rectangles for a list of
 * mask items, and shows a processed result bitmap either over the image or in a side-by-side split
 * against the original. setImageOrgMatrix seeds the matrix. onSizeChanged computes the aspect-fit
 * rectangle and moves the image onto orgRect. setBeans supplies the masks with a fresh MaskCache,
 * onMaskResult loads the result and marks removed masks, and onDraw renders the current state.
 * onTouchEvent detects single taps for mask selection and forwards every event to the gesture
 * handler, which calls back panBy, zoomBy and clampToBounds. All of these read or mutate the
 * shared imageMatrix.
 */
package faceapp.photoeditor.face.photoproc.editview.airemove

import Ab.StringDecoder
import D7.CacheClearTask
import E3.LazyFactory
import G9.DarkColorFactory
import G9.WhiteColorSupplier
import I9.AnimationCallback
import J.FontLoader
import J7.MaskItem
import O5.PathUtils
import R9.GestureHandler
import R9.GestureHandlerFactory
import R9.TouchHandler
import aa.BitmapUtils
import aa.DensityUtils
import aa.MatrixAnimator
import aa.TaskRunner
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import c0.StorageConfig
import e8.MaskCache
import kotlin.math.abs
import kotlin.math.max
import x9.BitmapFileUtils

/**
 * onTouchEvent consumes events without ever calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class AiRemoveEditorView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs, 0), TouchHandler {
    /**
     * In split mode this is drawn as the base layer; when it is null or invalid, sourceBitmap is
     * used instead.
     */
    var originalBitmap: Bitmap? = null
    /**
     * When true, onDraw shows only the base bitmap plus the result clipped to the left of
     * splitPosition, and no masks are drawn.
     */
    var splitMode: Boolean = false
    /**
     * Fraction of the displayed image width. For example, 0.5 on a display spanning x 100..500
     * puts the split at x 300.
     */
    var splitPosition: Float = 0f
    var animator: ValueAnimator? = null
    /**
     * Number of pointers that went down in the current gesture; a mask is picked only when it is
     * still 1 at ACTION_UP.
     */
    private var tapCount = 0
    /**
     * Set once the first pointer strays more than 4 px from its down point, or when a second
     * pointer lands.
     */
    private var moved = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Taken from the latest mask result; while true, masks are neither drawn nor selectable by
     * tap.
     */
    private var hideMasks: Boolean = false

    /**
     * canInteract gates all touch handling, onMaskSelected receives an index into beans, and
     * onBeansChanged fires after setBeans and onMaskResult.
     */
    interface ActionListener {
        fun onMaskSelected(index: Int)
        fun onBeansChanged()
        fun canInteract(): Boolean
    }

    var sourceBitmap: Bitmap? = null
    /**
     * Owned by this view: onMaskResult recycles the previous bitmap before loading the next one.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * While true, the result and the mask overlay are both hidden; only onMaskResult clears it.
     */
    private var resultPending = false
    /**
     * Snapshot of the matrix given to setImageOrgMatrix; getImageOrgMatrix derives its result from
     * it.
     */
    private var imageOrgMatrix: Matrix = Matrix()
    /**
     * Live image-to-view transform, mutated by panning, zooming, the clamp animation and
     * onSizeChanged.
     */
    private var imageMatrix: Matrix = Matrix()
    private var actionListener: ActionListener? = null

    /**
     * Applies bitmap filtering and anti-aliasing to every draw on the canvas.
     */
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPx(context, 1f)
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DensityUtils.spToPx(context, 12)
        textAlign = Paint.Align.CENTER
        typeface = FontLoader.getFont(context, 2131296259)
    }
    /**
     * The outline shadow uses a 4 dp blur in black at 64/255 alpha.
     */
    private val shadowRadius = DensityUtils.dpToPx(context, 4f)
    private val shadowColor = Color.argb(64, 0, 0, 0)
    private val colorWhite by LazyFactory.create(WhiteColorSupplier(context, 0))
    private val colorDark by LazyFactory.create(DarkColorFactory(context, 0))
    /**
     * Half-transparent white fill drawn over selected masks.
     */
    private val translucentWhite = Color.argb(128, 255, 255, 255)
    /**
     * Side length of the square number badge.
     */
    private val labelSize = DensityUtils.dpToPx(context, 18f)
    private val roundPath = Path()
    private val labelRect = RectF()
    private val cornerRadius = DensityUtils.dpToPx(context, 8f)
    /**
     * Radii follow addRoundRect's x,y order: top-left, top-right, bottom-right, bottom-left. Only
     * the top-right corner is rounded, and since the badge sits in the mask's bottom-left corner,
     * that corner faces into the mask.
     */
    private val cornerRadii = floatArrayOf(
        0f, 0f,
        cornerRadius, cornerRadius,
        0f, 0f,
        0f, 0f
    )

    /**
     * Mask items whose rects are in image coordinates; each item's position plus one is shown as
     * its label.
     */
    private var beans: List<MaskItem> = emptyList()

    /**
     * Image bounds in image coordinates, mapped through imageMatrix for clamping, scale tracking
     * and getImageOrgMatrix.
     */
    val imageRect = RectF()
    private val mappedRect = RectF()
    /**
     * Aspect-fit rectangle computed in onSizeChanged; clampToBounds scales and shifts the image to
     * cover it.
     */
    private val fitRect = RectF()
    private val displayRect = RectF()
    private val maskRect = RectF()

    /**
     * Target placement in view coordinates used by onSizeChanged. If it is still empty at first
     * sizing, it defaults to the image's own size at the origin.
     */
    private var orgRect: RectF = RectF()

    /**
     * Running product of pinch factors, never allowed below minScale.
     */
    private var currentScale = 1f
    private var minScale = 1f

    var imageWidth = 0
    var imageHeight = 0

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Receives this view as its TouchHandler, so gestures come back through panBy, zoomBy and
     * clampToBounds.
     */
    private val gestureHandler: GestureHandler = GestureHandlerFactory.create(context, this)

    /**
     * Replaced by a new instance on every setBeans call.
     */
    var maskCache: MaskCache? = null
        private set

    private val strokeShadowColor: Int get() = colorDark
    private val strokeColor: Int get() = colorWhite
    private val labelFill: Int get() = colorWhite
    private val labelText: Int get() = colorDark
    /**
     * Selected masks invert the badge colors: dark fill with white text.
     */
    private val labelFillSelected: Int get() = colorDark
    private val labelTextSelected: Int get() = colorWhite

    /**
     * Loads the result file only when the result has not failed and has a non-empty path;
     * otherwise the result becomes null and only the source is drawn. Each bean's removed flag is
     * taken from removedIndices by position, and removed beans are deselected. For example, with 3
     * beans and removedIndices {0, 2}, only bean 1 stays visible.
     */
    fun onMaskResult(result: MaskCache.MaskResult) {
        BitmapUtils.recycle(resultBitmap)
        resultBitmap = if (!result.failed && !result.resultPath.isNullOrEmpty()) {
            BitmapFileUtils.load(result.resultFile())
        } else null
        resultPending = false
        hideMasks = result.hideMasks
        beans.forEachIndexed { i, b ->
            b.removed = result.removedIndices.contains(i)
            if (b.removed) b.selected = false
        }
        invalidate()
        actionListener?.onBeansChanged()
    }

    /**
     * Compares the mapped image rect with fitRect. Scaling by the larger ratio makes a short side
     * fill fitRect in that direction. For example, mapped 500×300 against a 1000×600 fitRect gives
     * ratios 2 and 2, so the target scale is 2. The image then shifts so no edge leaves a gap, and
     * the change is animated.
     */
    override fun clampToBounds() {
        val dstRect = mappedRect
        imageMatrix.mapRect(dstRect, imageRect)

        val scaleY = fitRect.height() / dstRect.height()
        val scaleX = fitRect.width() / dstRect.width()

        // No shrinking happens here; when the image already covers fitRect in both directions, the
        // scale stays 1.
        val targetScale = if (scaleX > 1 || scaleY > 1) {
            max(scaleX, scaleY)
        } else {
            1.0f
        }

        var dx = 0f
        var dy = 0f

        val targetRect = RectF()
        // This scale pivots on the view origin, matching the scale applied to the matrix below, so
        // the edge checks see the final position.
        Matrix().apply {
            setScale(targetScale, targetScale)
            mapRect(targetRect, dstRect)
        }
        // Closes a gap at the left edge. For example, targetRect.left 120 with fitRect.left 100
        // gives dx -20.
        if (targetRect.left > fitRect.left) {
            dx = fitRect.left - targetRect.left
        }

        if (targetRect.right < fitRect.right) {
            dx = fitRect.right - targetRect.right
        }

        if (targetRect.top > fitRect.top) {
            dy = fitRect.top - targetRect.top
        }

        if (targetRect.bottom < fitRect.bottom) {
            dy = fitRect.bottom - targetRect.bottom
        }

        val cachedValues = FloatArray(9).apply {
            imageMatrix.getValues(this)
        }
        // Starts from a copy of the current matrix and post-applies scale, then translation, both
        // in view space.
        val toMatrix = Matrix().apply {
            setValues(cachedValues)
            val translateXY = Matrix().apply {
                setScale(targetScale, targetScale)
                postTranslate(dx, dy)
            }
            postConcat(translateXY)
        }
        // The callback redraws on every animation step.
        MatrixAnimator.animate(imageMatrix, toMatrix, object : AnimationCallback {
            override fun onStart() = Unit
            override fun onUpdate() {
                invalidate()
            }
        })
    }

    /**
     * Translation in view pixels; onTouchEvent invalidates after forwarding the event.
     */
    override fun panBy(event: MotionEvent, dx: Float, dy: Float) {
        imageMatrix.postTranslate(dx, dy)
    }

    override fun onGestureStart(event: MotionEvent) {

    }

    override fun onGestureEnd() {

    }

    /**
     * Only multi-pointer pinches zoom. The focus point is converted into image coordinates and the
     * matrix is pre-scaled around it, so that image point stays under the fingers.
     */
    override fun zoomBy(
        event: MotionEvent,
        scaleFactor: Float,
        centreX: Float,
        centreY: Float
    ) {
        if (event.pointerCount == 1) return

        val nextScale = currentScale * scaleFactor

        currentScale = if (nextScale < minScale) {
            minScale
        } else {
            nextScale
        }

        val cachedValues = FloatArray(9).apply {
            imageMatrix.getValues(this)
        }

        val toMatrix = Matrix().apply {
            setValues(cachedValues)
            preScale(scaleFactor, scaleFactor)
        }

        val invertedToMatrix = Matrix().apply {
            toMatrix.invert(this)
        }

        val invertedToDstRect = RectF().apply {
            invertedToMatrix.mapRect(this, mappedRect)
        }

        // Reset first because Matrix.invert leaves its argument untouched when inversion fails,
        // which then yields identity.
        val invertedImageMatrix = inverseMatrix.apply {
            reset()
            imageMatrix.invert(this)
        }

        // Scale around the gesture focus point expressed in image coordinates
        val point = pointBuffer.apply {
            this[0] = centreX
            this[1] = centreY
            invertedImageMatrix.mapPoints(this)
        }
        imageMatrix.preScale(scaleFactor, scaleFactor, point[0], point[1])

        invalidate()
    }

    /**
     * Reusable buffers for zoomBy, avoiding allocation on every pinch step.
     */
    private val inverseMatrix = Matrix()
    private val pointBuffer = FloatArray(2)

    /**
     * Cancels only if the animator is running, then drops the reference either way.
     */
    fun cancelAnimation() {
        animator?.let {
            if (it.isRunning) it.cancel()
        }
        animator = null
    }


    /**
     * Returns a copy, because displayRect is scratch space reused by onDraw.
     */
    fun getDisplayRect(): RectF {
        displayRect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        imageMatrix.mapRect(displayRect)
        return RectF(displayRect)
    }

    /**
     * Moves imageOrgMatrix so orgRect's centre lands on the current image centre, then scales
     * about that centre by displayed width over orgRect width. For example, orgRect 400 wide
     * centred at (200,300) and an image 800 wide centred at (250,300) give a translate of (50,0)
     * and a scale of 2. A zero-width orgRect uses scale 1.
     */
    fun getImageOrgMatrix(): Matrix {
        val rectF = RectF()
        imageMatrix.mapRect(rectF, imageRect)
        val s = if (orgRect.width() == 0f) 1f else (rectF.width() / orgRect.width())
        val result = Matrix(imageOrgMatrix)
        result.postTranslate(rectF.centerX() - orgRect.centerX(), rectF.centerY() - orgRect.centerY())
        result.postScale(s, s, rectF.centerX(), rectF.centerY())

        return result
    }

    /**
     * minScale is the smaller view/image ratio, with a zero ratio treated as 1; for example, a
     * 1080×1920 view and a 2160×2880 image give min(0.5, 0.667) = 0.5. currentScale is likewise
     * the smaller of displayed size over image size.
     */
    private fun updateScales() {
        val minScaleX = (viewWidth * 1f / imageWidth).toDouble()
        val minScaleY = (viewHeight * 1f / imageHeight).toDouble()
        minScale = minOf(
            when {
                minScaleX == 0.0 -> 1.0
                else -> minScaleX
            },
            when {
                minScaleY == 0.0 -> 1.0
                else -> minScaleY
            }
        ).toFloat()
        val dstRect = RectF()
        imageMatrix.mapRect(dstRect, imageRect)
        val scaleX = (dstRect.width() * 1f / imageWidth).toDouble()
        val scaleY = (dstRect.height() * 1f / imageHeight).toDouble()
        currentScale = minOf(
            when {
                scaleX == 0.0 -> 1.0
                else -> scaleX
            },
            when {
                scaleY == 0.0 -> 1.0
                else -> scaleY
            }
        ).toFloat()
    }

    /**
     * Maps the full image bounds into view space first, because the split position is measured
     * against that displayed rect.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawFilter = drawFilter

        val display = displayRect
        display.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        imageMatrix.mapRect(display)

        val p = bitmapPaint

        if (splitMode) {
            val orig = originalBitmap?.takeIf { BitmapUtils.isValid(it) } ?: sourceBitmap?.takeIf { BitmapUtils.isValid(it) }
            if (orig != null) {
                canvas.drawBitmap(orig, imageMatrix, p)
            }
            val removed = resultBitmap?.takeIf { BitmapUtils.isValid(it) }
            if (removed != null) {
                val splitX = display.left + display.width() * splitPosition
                // The finally block restores the save count, so the clip never leaks into later
                // drawing.
                val cs = canvas.save()
                canvas.clipRect(display.left, display.top, splitX, display.bottom)
                try {
                    canvas.drawBitmap(removed, imageMatrix, p)
                } finally {
                    canvas.restoreToCount(cs)
                }
            }
            // Split mode stops here, so masks are never drawn over a comparison.
            return
        }

        sourceBitmap?.takeIf { BitmapUtils.isValid(it) }?.let {
            canvas.drawBitmap(it, imageMatrix, p)
        }

        // The result is laid over the source only once it is valid and no new result is pending.
        if (BitmapUtils.isValid(resultBitmap) && !resultPending) {
            resultBitmap?.let {
                canvas.drawBitmap(it, imageMatrix, p)
            }
        }

        // Labels use the bean's list position, so numbering stays stable when some beans are
        // removed; if bean 1 is removed, labels 1 and 3 are shown.
        if (!resultPending && !hideMasks && beans.isNotEmpty()) {
            val maskRect = this@AiRemoveEditorView.maskRect
            beans.forEachIndexed { idx, bean ->
                if (bean.removed) return@forEachIndexed
                if (bean.rect.isEmpty) return@forEachIndexed
                maskRect.set(bean.rect)
                imageMatrix.mapRect(maskRect)
                if (bean.selected) {
                    fillPaint.color = translucentWhite
                    canvas.drawRect(maskRect, fillPaint)
                    drawMaskOutline(canvas, maskRect, strokeShadowColor)
                    drawLabel(canvas, maskRect, idx + 1, labelFillSelected, labelTextSelected)
                } else {
                    drawMaskOutline(canvas, maskRect, strokeColor)
                    drawLabel(canvas, maskRect, idx + 1, labelFill, labelText)
                }
            }
        }
    }

    /**
     * The first pass draws the stroke with a shadow while clipping out the rect, so the shadow
     * only shows outside the mask. The second pass draws the crisp stroke without a shadow.
     */
    private fun drawMaskOutline(canvas: Canvas, rect: RectF, color: Int) {
        strokePaint.color = color
        strokePaint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
        val cs = canvas.save()
        canvas.clipOutRect(rect)
        canvas.drawRect(rect, strokePaint)
        canvas.restoreToCount(cs)

        strokePaint.clearShadowLayer()
        canvas.drawRect(rect, strokePaint)
    }

    /**
     * Places a labelSize square in the mask's bottom-left corner. The text is centred vertically
     * using font metrics: with ascent -30 and descent 8, the baseline sits at centerY + 11.
     */
    private fun drawLabel(canvas: Canvas, maskRect: RectF, number: Int, fill: Int, text: Int) {
        labelRect.set(maskRect.left, maskRect.bottom - labelSize, maskRect.left + labelSize, maskRect.bottom)
        roundPath.reset()
        roundPath.addRoundRect(labelRect, cornerRadii, Path.Direction.CW)
        fillPaint.color = fill
        canvas.drawPath(roundPath, fillPaint)
        textPaint.color = text
        val fm = textPaint.fontMetrics
        val baseline = labelRect.centerY() - (fm.ascent + fm.descent) / 2f
        canvas.drawText(number.toString(), labelRect.centerX(), baseline, textPaint)
    }

    /**
     * The first invalidate switches the view to a hardware layer, and it stays there.
     */
    override fun invalidate() {
        super.invalidate()
        if (layerType != LAYER_TYPE_HARDWARE) {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * Uses the spec sizes directly, whatever the measure mode; viewWidth and viewHeight drive the
     * fit and scale math.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * Skipped until the image size is known. For example, a 4000×3000 image (ratio 1.333) in a
     * 1080×1920 view (ratio 0.5625) is wider than the view, so it fits at 1080×810 with a top of
     * 555.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (imageWidth > 0 && imageHeight > 0) {
            val imageRatio = imageWidth.toFloat() / imageHeight.toFloat()
            val viewRatio = viewWidth.toFloat() / viewHeight.toFloat()

            // Fit the image inside the view keeping its aspect ratio
            val targetWidth: Float
            val targetHeight: Float
            if (imageRatio > viewRatio) {
                targetWidth = viewWidth.toFloat()
                targetHeight = targetWidth / imageRatio
            } else {
                targetHeight = viewHeight.toFloat()
                targetWidth = targetHeight * imageRatio
            }
            val left = (viewWidth - targetWidth) / 2f
            val top = (viewHeight - targetHeight) / 2f
            val right = (viewWidth + targetWidth) / 2f
            val bottom = (viewHeight + targetHeight) / 2f

            fitRect.set(left, top, right, bottom)

            updateScales()
            if (orgRect.isEmpty) {
                orgRect.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
            }
            var scale: Float
            val rectF = RectF()
            imageMatrix.mapRect(rectF, imageRect)
            scale = orgRect.width() / rectF.width()
            // Centres the mapped image on orgRect, then scales it about that centre so its width
            // equals orgRect's; a mapped width of 2000 against an orgRect of 1000 gives scale 0.5.
            imageMatrix.postTranslate(orgRect.centerX() - rectF.centerX(), orgRect.centerY() - rectF.centerY())
            if (scale == 0f) scale = 1f
            imageMatrix.postScale(scale, scale, orgRect.centerX(), orgRect.centerY())

            postInvalidate()
        }
    }

    /**
     * Returns false without consuming the event when no image size is set or the listener refuses
     * interaction.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!(imageWidth > 0 && imageHeight > 0)) return false
        val listener = actionListener
        if (listener != null && !listener.canInteract()) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tapCount = 1
                moved = false
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second pointer marks the gesture as moved, so a pinch never selects a mask.
                tapCount++
                moved = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moved && (abs(event.x - downX) > 4f || abs(event.y - downY) > 4f)) {
                    moved = true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                moved = false
            }
            MotionEvent.ACTION_UP -> {
                if (tapCount == 1 && !moved) {
                    val tapX = event.x
                    val tapY = event.y
                    listener?.let {
                        if (!hideMasks && beans.isNotEmpty()) {
                            val inverse = Matrix()
                            // The tap is mapped back into image coordinates; if the matrix cannot
                            // be inverted, nothing is selected.
                            if (imageMatrix.invert(inverse)) {
                                val pts = floatArrayOf(tapX, tapY)
                                inverse.mapPoints(pts)
                                val ix = pts[0]
                                val iy = pts[1]
                                // Pick the smallest visible mask containing the tap point
                                var best = -1
                                var bestArea = Float.MAX_VALUE
                                for (i in beans.indices) {
                                    val b = beans[i]
                                    if (b.removed) continue
                                    val r = b.rect
                                    if (r.isEmpty) continue
                                    // Edges count as inside. The smallest containing area wins, so
                                    // a 100×100 mask nested in a 400×300 one is picked (10000 <
                                    // 120000).
                                    if (ix < r.left || ix > r.right || iy < r.top || iy > r.bottom) continue
                                    val area = r.width().toFloat() * r.height()
                                    if (area < bestArea) {
                                        bestArea = area
                                        best = i
                                    }
                                }
                                if (best >= 0) listener.onMaskSelected(best)
                            }
                        }
                    }
                }
            }
            else -> Unit
        }

        // Every event, taps included, is forwarded to the gesture handler, and the view is redrawn
        // afterwards.
        gestureHandler?.let {
            it.onTouchEvent(event)
            invalidate()
        }

        return true
    }

    /**
     * Copies the matrix into both the live and the saved matrix, so later changes to the argument
     * have no effect; null resets both to identity.
     */
    fun setImageOrgMatrix(imageMatrix: Matrix?) {
        imageMatrix?.let {
            this.imageMatrix = Matrix(it)
            this.imageOrgMatrix = Matrix(it)
        } ?: run {
            this.imageMatrix = Matrix()
            this.imageOrgMatrix = Matrix()
        }
    }

    /**
     * If an earlier cache exists, a CacheClearTask is queued on the "/airemove" directory under
     * the storage root and the old cache's results are cleared; a new MaskCache is then installed.
     */
    fun setBeans(newBeans: List<MaskItem>) {
        beans = newBeans
        maskCache?.let { old ->
            val dir = PathUtils.join(StorageConfig.getRootPath(), "/airemove")
            TaskRunner.execute(CacheClearTask(dir, 8))
            old.results.clear()
            old.resultIndices.clear()
        }
        maskCache = MaskCache()
        invalidate()
        actionListener?.onBeansChanged()
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    fun setOrgRectF(rectF: RectF?) {
        // Stores the given object itself and ignores null; it takes effect at the next
        // onSizeChanged.
        rectF?.let { orgRect = it }
    }

    /**
     * The returned bitmap is recycled by the next onMaskResult call.
     */
    fun getResultBitmap(): Bitmap? = resultBitmap

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
