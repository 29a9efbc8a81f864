package app.brush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.editor.render.BlurBrushPath
import app.editor.render.SolidBrushPath
import app.image.history.BitmapStack
import app.removal.BrushBaseView

class LayeredBrushView(context: Context?, bitmap: Bitmap?) : BrushBaseView(context) {
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val srcAtopMode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    private val srcInMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    private val brushPaint: Paint
    private val brushStroke: BlurBrushPath

    private val borderPaint: Paint
    private val borderWidth: Float
    private val cursorSize: Int
    private var active = false
    private var blurBitmap: Bitmap? = null
    private var brushWidth = 5 + 13.0f * AppUtils.getDensity(this.context)


    private var circleScale = 1.0f
    private var currentPath: SolidBrushPath? = null
    var imageHeight = 0
    private var imageScale = 0.0f
    var imageWidth = 0
    private var layerBitmap: Bitmap? = null
    private var layerCanvas: Canvas? = null

    init {
        this.sourceBitmap = bitmap
        strokePaint.setStyle(Paint.Style.STROKE)
        cursorSize = (AppUtils.getDensity(this.context) * 70.0f).toInt()
        strokePaint.setColor(-1)
        strokePaint.setStrokeWidth(AppUtils.getDensity(this.context) * 2.0f)
        strokePaint.setXfermode(srcAtopMode)
        brushPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        brushPaint.setStyle(Paint.Style.STROKE)
        brushPaint.setStrokeJoin(Paint.Join.ROUND)
        brushPaint.setStrokeCap(Paint.Cap.ROUND)
        brushPaint.setStrokeWidth(brushWidth)
        brushPaint.setColor(-2133586523)
        brushStroke = BlurBrushPath()
        brushStroke.setStrokeWidth(brushWidth)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.setStyle(Paint.Style.STROKE)
        borderPaint.setColor(-1)
        borderWidth = AppUtils.getDensity(this.context) * 6.0f
        borderPaint.setStrokeWidth(borderWidth)
        borderPaint.setXfermode(srcAtopMode)
        try {
            var createBitmap: Bitmap?
            try {
                createBitmap = BitmapUtils.createBitmapSafely(
                    sourceBitmap!!.width,
                    sourceBitmap!!.height,
                    Bitmap.Config.ARGB_8888
                )
            } catch (e: Exception) {
                createBitmap = BitmapUtils.createBitmapSafely(
                    imageWidth,
                    imageHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
            layerBitmap = createBitmap
            layerCanvas = Canvas(layerBitmap!!)
            layerCanvas?.setDrawFilter(PaintFlagsDrawFilter(0, 3))
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    fun restoreLayerFromStack(bitmapStack: BitmapStack) {
        layerBitmap = bitmapStack.peek()
        if (BitmapUtils.isBitmapValid(layerBitmap) && layerCanvas != null) {
            layerCanvas?.setBitmap(layerBitmap)
        }
    }

    override fun drawCursor(canvas: Canvas) {
        val scaledHeight = sourceBitmap!!.height * imageScale
        val cursorRadius = (cursorSize shl 1) / 2
        canvas.save()
        brushPaint.setStrokeWidth(brushStroke.strokeWidth)
        // Shift the magnified area so it stays inside the image bounds
        val cursorOffsetX = if (touchX < cursorRadius) {
            0f
        } else if (imageWidth - touchX <= cursorRadius) {
            -(imageWidth - (cursorRadius shl 1)).toFloat()
        } else {
            -touchX + cursorRadius
        }.toFloat()

        val imageTop = (imageHeight - scaledHeight) / 2.0f
        val cursorOffsetY = if (touchY - imageTop < cursorRadius) {
            -(imageHeight - scaledHeight) / 2.0f
        } else if (scaledHeight + imageTop - touchY < cursorRadius) {
            -(scaledHeight + imageTop) + (cursorRadius shl 1)
        } else {
            -touchY + cursorRadius
        }.toFloat()
        canvas.translate(cursorOffsetX, cursorOffsetY)
        sourceBitmap?.let { baseImage ->
            canvas.drawBitmap(baseImage, drawMatrix, strokePaint)
        }


        brushStroke.addPoint(PointF(touchX, touchY))

        val saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)


        strokePaint.setXfermode(null)
        val path = currentPath
        val pathCanvas = layerCanvas
        if (path != null && pathCanvas != null) {
            pathCanvas.drawPath(path, path.paint)
        }
        if (BitmapUtils.isBitmapValid(layerBitmap)) {
            canvas.drawBitmap(layerBitmap!!, drawMatrix, strokePaint)
        }

        strokePaint.setXfermode(srcInMode)
        if (BitmapUtils.isBitmapValid(blurBitmap)) {
            canvas.drawBitmap(blurBitmap!!, drawMatrix, strokePaint)
        }

        strokePaint.setXfermode(srcAtopMode)
        canvas.restoreToCount(saveCount)

        canvas.drawCircle(
            touchX, touchY, brushWidth * circleScale,
            strokePaint
        )
        canvas.restore()
        canvas.drawRoundRect(RectF(0f, 0f, (cursorRadius shl 1).toFloat(), (cursorRadius shl 1).toFloat()), borderWidth, borderWidth, borderPaint)
    }

    fun setBitmapBlur(bitmap: Bitmap?) {
        blurBitmap = bitmap
    }

    fun setBitmapPath(bitmapPath: SolidBrushPath?) {
        currentPath = bitmapPath
    }

    fun setBrushWidth(width: Float) {
        brushWidth = width
    }

    fun setImageScale(scale: Float) {
        imageScale = scale
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
