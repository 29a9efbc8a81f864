package app.process

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import app.filter.model.FilterProperty
import app.filter.FilterItem

/**
 * Applies the adjust settings to a picture: brightness, contrast, saturation, hue, warmth,
 * exposure, fade as one colour matrix, then the vignette.
 */
class BitmapProcessor {
    var filterParams = FilterProperty()

    /**
     * Renders the filter on the picture and hands the result to [callback]: the picture at its size
     * when [saveToFile], else a copy of at most 1080 pixels a side for the preview.
     */
    fun process(bitmap: Bitmap?, item: FilterItem, saveToFile: Boolean, callback: (Bitmap) -> Unit) {
        if (bitmap == null) return
        val scale = if (saveToFile) 1f else minOf(1f, 1080f / maxOf(bitmap.width, bitmap.height))
        val source = if (scale < 1f)
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        else bitmap
        filterParams = item.property
        callback(process(source))
    }

    fun process(bitmap: Bitmap): Bitmap {
        val p = filterParams
        val matrix = ColorMatrix()
        matrix.setSaturation(p.saturation)
        if (p.hue != 0f) matrix.postConcat(ColorMatrix().apply { setRotate(2, p.hue) })
        val c = p.contrast * (1f + p.exposure)
        val t = (1f - c) * 128f + p.brightness * 255f
        matrix.postConcat(ColorMatrix(floatArrayOf(
            c, 0f, 0f, 0f, t + p.warmth * 30f,
            0f, c, 0f, 0f, t,
            0f, 0f, c, 0f, t - p.warmth * 30f,
            0f, 0f, 0f, 1f, 0f
        )))
        if (p.fade > 0f) {
            val keep = 1f - p.fade
            val lift = p.fade * 128f
            matrix.postConcat(ColorMatrix(floatArrayOf(
                keep, 0f, 0f, 0f, lift,
                0f, keep, 0f, 0f, lift,
                0f, 0f, keep, 0f, lift,
                0f, 0f, 0f, 1f, 0f
            )))
        }
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = ColorMatrixColorFilter(matrix)
        })
        if (p.vignette > 0f) {
            val cx = out.width / 2f
            val cy = out.height / 2f
            val radius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
            val edge = (255 * p.vignette.coerceAtMost(1f)).toInt() shl 24
            canvas.drawRect(0f, 0f, out.width.toFloat(), out.height.toFloat(), Paint().apply {
                shader = RadialGradient(cx, cy, radius, intArrayOf(0, 0, edge), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
            })
        }
        val lookup = p.lookupPath?.let { BitmapFactory.decodeFile(it) }
        return if (lookup != null) applyLookup(out, lookup) else out
    }

    /**
     * Maps every colour through a 512 x 512 lookup table of 8 x 8 tiles (blue picks the tile, red
     * and green the cell in it).
     */
    fun applyLookup(bitmap: Bitmap, lookup: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tile = lookup.width / 8
        for (i in pixels.indices) {
            val c = pixels[i]
            val r = (c shr 16 and 0xff) * (tile - 1) / 255
            val g = (c shr 8 and 0xff) * (tile - 1) / 255
            val b = (c and 0xff) * 63 / 255
            val x = (b % 8) * tile + r
            val y = (b / 8) * tile + g
            pixels[i] = (c and -0x1000000) or (lookup.getPixel(x, y) and 0xffffff)
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }
}
