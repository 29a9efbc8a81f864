package app.tone

import android.graphics.Bitmap
import android.graphics.PointF
import app.filter.model.FilterProperty

/**
 * Applies the tone curves of [params] to a picture: the combined curve, then the red, green and
 * blue ones, each as a lookup table through its points (x and y in 0..1).
 */
class ToneProcessor {
    var params: FilterProperty? = null

    fun process(bitmap: Bitmap): Bitmap {
        val tone = params?.toneCurveValue ?: return bitmap
        val all = table(tone.allPoints)
        val red = table(tone.redPoints)
        val green = table(tone.greenPoints)
        val blue = table(tone.bluePoints)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (i in pixels.indices) {
            val p = pixels[i]
            val r = red[all[(p shr 16) and 255]]
            val g = green[all[(p shr 8) and 255]]
            val b = blue[all[p and 255]]
            pixels[i] = (p and -0x1000000) or (r shl 16) or (g shl 8) or b
        }
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return out
    }

    /** 0..255 -> 0..255 through the points, straight lines between them. */
    private fun table(points: Array<PointF>?): IntArray {
        val sorted = (points ?: emptyArray()).sortedBy { it.x }
        return IntArray(256) { i ->
            val x = i / 255f
            val y = when {
                sorted.isEmpty() -> x
                x <= sorted.first().x -> sorted.first().y
                x >= sorted.last().x -> sorted.last().y
                else -> {
                    val hi = sorted.indexOfFirst { it.x >= x }
                    val a = sorted[hi - 1]
                    val b = sorted[hi]
                    a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x)
                }
            }
            (y * 255f).toInt().coerceIn(0, 255)
        }
    }
}
