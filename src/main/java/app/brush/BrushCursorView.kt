package app.brush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import app.bitmap.AppUtils
import app.editor.render.BlurBrushPath
import app.editor.render.SolidBrushPath
import app.removal.BrushBaseView

class BrushCursorView(context: Context?) : BrushBaseView(context) {
    private var active = false
    private val brushPaint: Paint
    private val brushStroke: BlurBrushPath

    private val borderPaint: Paint
    private val borderWidth: Float
    private val cursorSize: Int
    private var brushWidth = 5 + 13.0f * AppUtils.getDensity(this.context)
    private val outlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circleScale = 1.0f
    var imageHeight = 0
    private var imageScale = 0.0f
    var imageWidth = 0

    init {
        outlinePaint.setStyle(Paint.Style.STROKE)
        cursorSize = (AppUtils.getDensity(this.context) * 70.0f).toInt()
        outlinePaint.setColor(-1)
        outlinePaint.setStrokeWidth(AppUtils.getDensity(this.context) * 2.0f)
        outlinePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP))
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
        borderPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP))
        PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun drawCursor(canvas: Canvas) {
        val scaledHeight = sourceBitmap!!.height * imageScale
        val cursorRadius = (cursorSize shl 1) / 2
        canvas.save()
        brushPaint.setStrokeWidth(brushStroke.strokeWidth)
        // Shift the magnified area so it stays inside the image bounds
        val cursorOffsetX = if (touchX < cursorRadius) {
            0.0f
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
        sourceBitmap?.let { image ->
            canvas.drawBitmap(image, drawMatrix, outlinePaint)
        }
        canvas.drawCircle(touchX, touchY, brushWidth * circleScale,
            outlinePaint
        )
        canvas.restore()
        canvas.drawRoundRect(RectF(0.0f, 0.0f, (cursorRadius shl 1).toFloat(), (cursorRadius shl 1).toFloat()), borderWidth, borderWidth, borderPaint)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    fun setBitmapPath(bitmapPath: SolidBrushPath?) {
    }

    fun setBitmapBlur(bitmap: Bitmap?) {
    }

    fun setBrushWidth(width: Float) {
        brushWidth = width
    }

    fun setImageScale(scale: Float) {
        imageScale = scale
    }
}
