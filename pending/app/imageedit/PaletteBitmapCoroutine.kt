package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils

internal fun ImageMakeupPaintFragment.applyPaletteBitmap(bmp: Bitmap?) {
    val paintView = mBinding.paintView
    if (!BitmapUtils.isBitmapValid(paintView.paintBitmap)) {
        try {
            paintView.paintBitmap = paintView.createBitmap(paintView.paintBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    if (BitmapUtils.isBitmapValid(paintView.paintBitmap)) {
        try {
            Canvas(paintView.paintBitmap!!).also {
                it.drawBitmap(bmp!!, null, paintView.drawRect, paintView.drawPaint)
                paintView.draw(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    paintView.run {
        owner = this@applyPaletteBitmap
        touchPoint = Point()
        // result is not used
        AppUtils.dpToPx(context, 3f)
        strokeWidth = AppUtils.dpToPx(context, 2f).toInt()
        handleSize = AppUtils.dpToPx(context, 8f).toInt()
        val m = concatMatrix.apply {
            set(baseMatrix)
            postConcat(displayMatrix)
        }
        val invert = Matrix()
        m.invert(invert)
        val mappedPoint = floatArrayOf(
            viewWidth.toFloat() / 2, viewHeight.toFloat() / 2
        )
        invert.mapPoints(mappedPoint)
        val x = mappedPoint[0].toInt()
        val y = mappedPoint[1].toInt()
        focusAt(x, y, viewWidth / 2, viewHeight / 2)
    }
}
