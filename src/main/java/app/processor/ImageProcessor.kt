/*
 * Holds the blemish tool's picture history and blends a smoothed copy of the picture into it
 * wherever a mask is painted. The history starts with the source picture pushed in. applyMask
 * blurs the whole picture and keeps the blur only where the mask has alpha. It then draws that
 * layer over a mutable copy, so the bitmap passed in is not drawn on.
 */
package app.processor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.image.history.BitmapStack

/**
 * The blemish tool's picture and its history: a tap smooths the skin under its mask (the mask's
 * alpha; an eraser stroke hands back the picture itself).
 */
class ImageProcessor(context: Context, source: Bitmap) {
    val history = BitmapStack().also { it.push(source, false) }

    /** The current picture with the masked area smoothed. */
    fun applyMask(current: Bitmap, mask: Bitmap): Bitmap {
        val patch = smooth(current)
        val layer = Bitmap.createBitmap(current.width, current.height, Bitmap.Config.ARGB_8888)
        Canvas(layer).apply {
            // The mask is stretched to the picture's size, so a mask of any resolution lines up
            // with the pixels.
            drawBitmap(Bitmap.createScaledBitmap(mask, current.width, current.height, true), 0f, 0f, null)
            // SRC_IN keeps the blurred pixels only where the mask is drawn, scaled by its alpha;
            // the rest of the layer stays transparent.
            drawBitmap(patch, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        }
        val out = current.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(out).drawBitmap(layer, 0f, 0f, null)
        return out
    }

    /** A 5x5 box blur. */
    private fun smooth(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val src = IntArray(w * h)
        bitmap.getPixels(src, 0, w, 0, 0, w, h)
        val dst = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                var r = 0; var g = 0; var b = 0; var n = 0
                // Near the border the 5x5 window is cut off, so n drops; at a corner it is 9
                // instead of 25.
                for (dy in -2..2) for (dx in -2..2) {
                    val xx = x + dx
                    val yy = y + dy
                    if (xx in 0 until w && yy in 0 until h) {
                        val p = src[yy * w + xx]
                        r += (p shr 16) and 255; g += (p shr 8) and 255; b += p and 255; n++
                    }
                }
                // The pixel's own alpha is kept; only red, green and blue are averaged.
                dst[y * w + x] = (src[y * w + x] and -0x1000000) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return Bitmap.createBitmap(dst, w, h, Bitmap.Config.ARGB_8888)
    }
}
