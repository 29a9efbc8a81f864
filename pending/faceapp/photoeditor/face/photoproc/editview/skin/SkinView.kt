/*
 * Lets the user paint or erase a mask over an image shown in a GL view, and keeps undo and redo
 * snapshots of that mask. initLayout must run first: it sizes the mask to the source image, seeds
 * it from the segment bitmap, pushes the first snapshot and builds fitMatrix to fit the image into
 * the view. The touch handlers map screen points into image space through the inverse of fitMatrix
 * followed by the gesture matrix from updateMatrix, grow a Stroke, and redraw the mask as the
 * touch-down snapshot plus the current stroke. On release, a one-finger stroke is pushed onto the
 * ImageStack and the mask is reloaded from disk; undo, redo and resetStack move the stack position
 * and reload the same way. While glIdle is true the touch handlers ignore input.
 */
package faceapp.photoeditor.face.photoproc.editview.skin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import brush.Stroke
import calc.MathUtils
import decoder.StringDecoder
import edit.EditController
import geometry.MatrixUtils
import history.ImageStack
import imaging.BitmapUtils
import logging.Logger
import render.GLRenderer
import save.SaveHandler
import storage.BitmapFileUtils
import touch.BaseTouchView
import java.io.File

/**
 * The mask lives in eraserBitmap and is drawn through eraserCanvas; copyBitmap holds the mask as
 * it was at touch-down, so each move repaints from that copy instead of layering partial strokes
 * on top of each other.
 */
class SkinView(context: Context, attrs: AttributeSet?) : BaseTouchView(context, attrs, 0) {
    private var baseMatrix = Matrix()
    private var bitmapRect = Rect()
    private var combinedMatrix = Matrix()
    private var copyBitmap: Bitmap? = null
    private var currentPath: Stroke? = null
    /**
     * Maps image pixels to view pixels; only initLayout sets it.
     */
    private val fitMatrix = Matrix()
    private var imageRect = RectF()
    var imageWidth = 0
    var imageHeight = 0
    /**
     * Brush width in image pixels, so the stroke keeps the same thickness on screen; with
     * brushWidth 27, fitScale 0.5 and matrixScale 1 it is 27 / 1 / 0.5 = 54.
     */
    private var scaledBrushWidth = 0.0f
    var fitScale = 1.0f
    var matrixScale = 1.0f
    var enableTouch = true
    private val mImgStacks: Lazy<ImageStack> = lazy { ImageStack() }
    private val mPaintOverlay: Lazy<Paint?> = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    var brushWidth = 27.0f
        set(newWidth) {
            field = newWidth
            // Both divisors start at 1 and are refreshed by updateMatrix and initLayout.
            scaledBrushWidth = brushWidth / matrixScale / fitScale
        }
    /**
     * Starts true in init, so touches are ignored until setGlListener(false) is called.
     */
    private var glIdle = false
    var eraserBitmap: Bitmap? = null
        private set
    var eraserCanvas: Canvas? = null
        private set
    private var viewRect = Rect()
    var onSaveCallback: OnSaveCallback? = null
    /**
     * Pointers seen in the current gesture: set to 1 on down and raised for each extra pointer;
     * strokes draw only at 1 and are committed only below 2.
     */
    var touchCount = 0
    private var eraserMode = false

    var orgBitmap: Bitmap? = null
        set(newBitmap) {
            field = newBitmap
            invalidate()
        }

    private var segmentBmp: Bitmap? = null
    var viewWidth = 0
    var viewHeight = 0
    var blendRenderCallback: BlendRenderCallback? = null
    /**
     * The fit matrix followed by the gesture matrix, rebuilt on every updateMatrix call.
     */
    val resultMatrix: Matrix = Matrix()

    init {
        Paint(1)
        glIdle = true
    }

    /**
     * Stores the gesture matrix and recomputes the brush scale, so the next stroke keeps its
     * on-screen width at the new zoom.
     */
    public override fun updateMatrix(newMatrix: Matrix) {
        baseMatrix.set(newMatrix)
        resultMatrix.set(fitMatrix)
        resultMatrix.postConcat(newMatrix)
        matrixScale = MatrixUtils.getScale(baseMatrix)
        scaledBrushWidth = brushWidth / matrixScale / fitScale
        invalidate()
    }

    public override fun isGlIdle(): Boolean {
        return glIdle
    }

    /**
     * Clears the gesture listener's touching flag; if the inherited touching flag was already
     * dropped, the stroke is discarded, otherwise a one-finger stroke is committed.
     */
    public override fun onActionUp() {
        if (glIdle) {
            return
        }
        if (glView.getGestureListener() != null) {
            glView.getGestureListener()!!.touching = false
        }
        if (!touching) {
            lastX = -1.0f
            lastY = -1.0f
            touching = false
            currentPath = null
        } else if (touchCount < 2) {
            commitStroke()
        }
    }

    public override fun onTouchDown(x: Float, y: Float) {
        if (glIdle) {
            return
        }
        touchCount = 1
        // View-to-image mapping is the inverse of fit-then-gesture; with fit scale 0.5, offset (0,
        // 100) and an identity gesture, view point (50, 200) maps to image point (100, 200).
        combinedMatrix.set(fitMatrix)
        combinedMatrix.postConcat(baseMatrix)
        val invertedMatrix = Matrix()
        combinedMatrix.invert(invertedMatrix)
        val point = floatArrayOf(x, y)
        invertedMatrix.mapPoints(point)
        val transformedX = point[0]
        val transformedY = point[1]
        currentPath = Stroke()
        currentPath?.let { path ->
            path.addPoint(PointF(transformedX, transformedY))
            path.scale = scaledBrushWidth
            path.size = path.defaultSize
            try {
                var processedBitmap: Bitmap? = eraserBitmap

                // A missing or unusable mask is replaced by a blank one, and the canvas is dropped
                // so that it is rebuilt on the new bitmap.
                if (!BitmapUtils.isValid(processedBitmap)) {
                    eraserBitmap = ensureValidBitmap(eraserBitmap)
                    processedBitmap = eraserBitmap
                    eraserCanvas = null
                }
                if (eraserCanvas == null) {
                    eraserCanvas = Canvas(processedBitmap!!)
                }
                // Snapshot of the mask at stroke start; onTouchMove clears the mask and redraws
                // this copy before the path on every move.
                copyBitmap = eraserBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                val isEraser = eraserMode
                path.eraser = isEraser
                val paint = path.paint
                // Eraser strokes draw white with DST_ATOP; paint strokes draw color 0 with
                // MULTIPLY.
                if (isEraser) {
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                    paint.setColor(-1)
                } else {
                    paint.color = 0
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                }
            } catch (outOfMemoryError: OutOfMemoryError) {
                // Running out of memory while copying is only logged; the new path stays as the
                // current stroke.
                val logMessage = "PG8dYzFEBndaIC5vJ3lTQgp0JmE9ICRvFiA9cjJzA3IEYRFlKyAGY1d1PyAYT00="
                Logger.log(TAG, StringDecoder.decode(logMessage, "dxSfqCfw"))
            }
        }
    }

    public override fun onTouchMove(x: Float, y: Float) {
        if (glIdle) {
            return
        }
        // A move with more than one pointer clears touching, so onActionUp then discards the
        // stroke instead of committing it.
        if (touchCount != 1 || !touching) {
            touching = false
        } else {
            combinedMatrix.set(fitMatrix)
            combinedMatrix.postConcat(baseMatrix)
            val invertedMatrix = Matrix()
            combinedMatrix.invert(invertedMatrix)
            val point = floatArrayOf(x, y)
            invertedMatrix.mapPoints(point)
            val transformedX = point[0]
            val transformedY = point[1]
            currentPath?.let {
                it.addPoint(PointF(transformedX, transformedY))
                lastX = x
                lastY = y
            }
            // Kept so that the canvas is rebuilt only when ensureValidBitmap handed back a
            // different bitmap.
            val previousBitmap = eraserBitmap
            eraserBitmap = ensureValidBitmap(eraserBitmap)
            if (BitmapUtils.isValid(eraserBitmap)) {
                eraserBitmap?.let {
                    if (eraserCanvas == null || it !== previousBitmap) {
                        eraserCanvas = Canvas(it)
                    }
                }
                // Clearing first and redrawing the touch-down snapshot means only the latest path
                // shape is composited onto the mask.
                eraserCanvas?.let { canvas ->
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    if (BitmapUtils.isValid(copyBitmap)) {
                        copyBitmap?.let {
                            canvas.drawBitmap(it, 0f, 0f, mPaintOverlay.value)
                        }
                    }
                    currentPath?.let {
                        canvas.drawPath(it, it.paint)
                    }
                    invalidate()
                }
            }
            invalidate()
            // The blend callback runs after every move that reaches this branch.
            val callback = blendRenderCallback
            if (callback != null) {
                callback.onRender()
            }
        }
    }

    public override fun onTouchBegin(event: MotionEvent) {
    }

    /**
     * A second pointer stops drawing for the rest of the gesture and blocks the commit on release.
     */
    public override fun onPointerDown(event: MotionEvent) {
        if (glIdle) {
            return
        }
        touchCount++
    }

    /**
     * Behaves like onActionUp, but logs the cancel first.
     */
    public override fun onTouchCancel() {
        if (glIdle) {
            return
        }
        val logMessage = "O24IYxtpA24vcA=="
        Logger.log(TAG, StringDecoder.decode(logMessage, "HTTIol7P"))
        if (glView.getGestureListener() != null) {
            glView.getGestureListener()!!.touching = false
        }
        if (!touching) {
            lastX = -1.0f
            lastY = -1.0f
            touching = false
            currentPath = null
            return
        }
        if (touchCount < 2) {
            commitStroke()
        }
    }

    // Returns the given bitmap if usable, otherwise a blank one sized to the image.
    fun ensureValidBitmap(currentBitmap: Bitmap?): Bitmap? {
        var resultBitmap = currentBitmap
        if (!BitmapUtils.isValid(resultBitmap)) {
            // bitmapRect is set once from the image size; nothing shown resets it afterwards, so
            // later size changes don't alter the size of blank masks.
            if (bitmapRect.isEmpty()) {
                bitmapRect.set(0, 0, imageWidth, imageHeight)
            }
            resultBitmap =
                BitmapUtils.createBlank(bitmapRect.width(), bitmapRect.height(), Bitmap.Config.ARGB_8888)
        }
        return resultBitmap
    }

    /**
     * True while the position sits below the stack's count.
     */
    val canRedo: Boolean
        get() {
            val imageStack = mImgStacks.value
            return imageStack.position < imageStack.count
        }

    val canUndo: Boolean
        get() {
            return mImgStacks.value.position > 0
        }

    /**
     * If the stack has moved past its first entry and that entry's file loads, the position goes
     * back to 0 and entries are removed while the position is below the count; the mask is then
     * reloaded and re-rendered.
     */
    fun resetStack() {
        mImgStacks.value.also { imageStack ->
            if (imageStack.position > 0) {
                imageStack.currentName = (imageStack.items[0]).fileName
                if (BitmapFileUtils.loadBitmap(imageStack.directoryPath() + File.separator + imageStack.currentName) != null) {
                    imageStack.position = 0
                    while (imageStack.position < imageStack.count) {
                        imageStack.items.removeAt(imageStack.count)
                        imageStack.currentName = (imageStack.items.get(--imageStack.count)).fileName
                    }
                }
            }
            restoreCurrentImage()
            blendRenderCallback?.onRender()
        }
    }

    /**
     * Needs glView to be laid out; the image size comes from orgBitmap when it is valid, else from
     * the renderer's output size.
     */
    fun initLayout() {
        viewWidth = glView.getWidth()
        viewHeight = glView.getHeight()
        val glRenderer: GLRenderer = glView.getGLRenderer()
        if (BitmapUtils.isValid(orgBitmap)) {
            orgBitmap?.also {
                imageWidth = it.width
                imageHeight = it.height
            }
        } else {
            imageWidth = glRenderer.renderWidth
            imageHeight = glRenderer.renderHeight
        }
        // Indexed assignment calls Rect.set(left, top, right, bottom), giving 0, 0, viewWidth,
        // viewHeight.
        viewRect[0, 0, viewWidth] = viewHeight
        imageRect[0f, 0f, imageWidth.toFloat()] = imageHeight.toFloat()
        // The mask is created or reused and drawn through a fresh canvas, then seeded with the
        // segment bitmap when one was set.
        eraserBitmap = ensureValidBitmap(eraserBitmap)
        eraserCanvas = Canvas(eraserBitmap!!)
        if (BitmapUtils.isValid(segmentBmp)) {
            eraserCanvas!!.drawBitmap(
                segmentBmp!!,
                0.0f,
                0.0f,
                mPaintOverlay.value
            )
        }
        // This first push becomes entry 0, the state that undo and resetStack return to.
        if (BitmapUtils.isValid(eraserBitmap)) {
            mImgStacks.value.push(eraserBitmap)
        }
        val desiredWidth: Int
        val desiredHeight: Int
        if (BitmapUtils.isValid(orgBitmap)) {
            desiredWidth = orgBitmap!!.width
            desiredHeight = orgBitmap!!.height
        } else {
            desiredWidth = imageWidth
            desiredHeight = imageHeight
        }
        // Scale and center the image inside the view.
        val viewAspectRatio = viewWidth.toFloat() / viewHeight.toFloat()
        val viewRatioFactor = desiredWidth.toFloat() / desiredHeight.toFloat()
        val ceiledWidth: Float
        val ceiledHeight: Float
        if (viewRatioFactor > viewAspectRatio) {
            ceiledWidth = viewWidth.toFloat()
            ceiledHeight = Math.ceil((viewWidth * desiredWidth.toFloat() / desiredHeight).toDouble())
                .toFloat()
        } else {
            ceiledHeight = viewHeight.toFloat()
            ceiledWidth = Math.ceil((viewHeight * desiredWidth.toFloat() / desiredHeight).toDouble())
                .toFloat()
        }
        // Portrait images take the larger of the two ratios, landscape or square ones the smaller;
        // a 2000x1000 image in a 1080x1920 view ends at min(0.54, 2.16) = 0.54.
        var desiredAspectRatio: Float
        if (desiredWidth < desiredHeight) {
            desiredAspectRatio = ceiledWidth / desiredWidth.toFloat()
            desiredAspectRatio = Math.max(
                desiredAspectRatio.toDouble(),
                (ceiledHeight / desiredHeight.toFloat()).toDouble()
            )
                .toFloat()
        } else {
            desiredAspectRatio = ceiledWidth / desiredWidth.toFloat()
            desiredAspectRatio = Math.min(
                desiredAspectRatio.toDouble(),
                (ceiledHeight / desiredHeight.toFloat()).toDouble()
            )
                .toFloat()
        }
        val xOffset = MathUtils.calcOffset(
            desiredWidth.toFloat(),
            desiredAspectRatio,
            viewWidth.toFloat(),
            0.5f
        )
        val yOffset = MathUtils.calcOffset(
            desiredHeight.toFloat(),
            desiredAspectRatio,
            viewHeight.toFloat(),
            0.5f
        )
        // Scale is applied before translate, so the offsets are in view pixels; scaledBrushWidth
        // picks up the new fitScale only on the next updateMatrix call or brushWidth change.
        fitMatrix.setScale(desiredAspectRatio, desiredAspectRatio)
        fitMatrix.postTranslate(xOffset, yOffset)
        fitScale = desiredAspectRatio
    }

    /**
     * The position advances only if the next entry's file loads; the mask is then reloaded and
     * re-rendered and true is returned.
     */
    fun redo(): Boolean {
        var result = false
        val imageStack = mImgStacks.value
        if (imageStack.position < imageStack.count) {
            imageStack.currentName = (imageStack.items.get(imageStack.position + 1)).fileName
            if (BitmapFileUtils.loadBitmap(imageStack.directoryPath() + File.separator + imageStack.currentName) != null
            ) {
                imageStack.position++
                restoreCurrentImage()
                blendRenderCallback?.onRender()
                result = true
            }
        }
        return result
    }

    /**
     * Pushes the current mask, then reloads it from the stack so eraserBitmap becomes the stored
     * copy; onSaveCallback is cast to SaveHandler, and its editor to EditController, which is then
     * told about the change.
     */
    fun commitStroke() {
        if (currentPath != null) {
            mImgStacks.value.push(eraserBitmap)
            restoreCurrentImage()
            onSaveCallback?.let {
                val editController = (it as SaveHandler).editor as EditController
                editController.notifyChanged()
                editController.refreshState()
            }
        }
    }

    /**
     * Steps back one entry only if that entry's file loads; returns whether it moved.
     */
    fun undo(): Boolean {
        var result = false
        val imageStack = mImgStacks.value
        if (imageStack.position > 0) {
            imageStack.currentName = (imageStack.items[imageStack.position - 1]).fileName
            if (BitmapFileUtils.loadBitmap(imageStack.directoryPath() + File.separator + imageStack.currentName) != null
            ) {
                imageStack.position = --imageStack.position
                restoreCurrentImage()
                blendRenderCallback?.onRender()
                result = true
            }
        }
        return result
    }

    /**
     * Loads the file named by the stack's current name; the canvas is rebuilt only when the load
     * gives a usable bitmap.
     */
    fun restoreCurrentImage() {
        mImgStacks.value.also { imageStack ->
            eraserBitmap = BitmapFileUtils.loadBitmap(
                imageStack.directoryPath() + File.separator + imageStack.currentName
            )
            if (BitmapUtils.isValid(eraserBitmap)) {
                eraserCanvas = Canvas(
                    eraserBitmap!!
                )
            }
        }
    }

    fun setEraser(eraser: Boolean) {
        eraserMode = eraser
    }

    /**
     * Passing true makes every touch handler return at once.
     */
    fun setGlListener(glListener: Boolean) {
        glIdle = glListener
    }

    /**
     * Read only by initLayout, so it has to be set before that call to seed the mask.
     */
    fun setSegmentBmp(bitmap: Bitmap) {
        segmentBmp = bitmap
    }

    /**
     * Run after drawn moves, undo, redo and resetStack.
     */
    interface BlendRenderCallback {
        fun onRender()
    }

    /**
     * commitStroke casts the instance to SaveHandler.
     */
    interface OnSaveCallback


    companion object {
        /**
         * Log tag for this view, decoded once when the companion object is first used.
         */
        val TAG = StringDecoder.decode("H2tbbhFpFnc=", "iDL2GsM7")
    }
}
