/*
 * Sets up a black-filled bitmap and an anti-aliased fill paint for drawing shadow shapes. A
 * PointSource sets the blur radius. The constructor calls initialize only for a present,
 * unrecycled bitmap. Otherwise canvas and paint stay unset, and any draw call throws on the
 * lateinit access. drawPolygon turns interleaved fractional coordinates into pixels and fills the
 * closed path with the blurred paint.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.geometry.PointSource
import kotlin.math.max
import kotlin.math.sqrt

open class ShadowDrawer(source: PointSource?, inBitmap: Bitmap?) {

    lateinit var canvas: Canvas

    var bitmap: Bitmap? = null
    lateinit var paint: Paint

    @JvmField
    var source: PointSource? = null

    init {
        // A missing or recycled bitmap leaves the drawer with no canvas, paint or source.
        if (inBitmap != null && !inBitmap.isRecycled) {
            bitmap = inBitmap
            if (!inBitmap.isRecycled) {
                this.source = source
                initialize()
            }
        }
    }

    open fun drawPolygon(canvas: Canvas, paint: Paint, points: FloatArray?) {
        if (points == null) return
        val path = Path()
        // Coordinates are x,y fractions of the bitmap size. On a 200×100 bitmap, point (0.5, 0.5)
        // maps to (100, 50).
        path.moveTo(points[0] * bitmap!!.width, points[1] * bitmap!!.height)
        for (i in 0 until points.size / 2) {
            val x = points[i * 2] * bitmap!!.width
            val y = points[i * 2 + 1] * bitmap!!.height
            path.lineTo(x, y)
        }
        path.lineTo(points[0] * bitmap!!.width, points[1] * bitmap!!.height)
        this.canvas.drawPath(path, this.paint)
    }

    fun initialize() {
        canvas = Canvas(bitmap!!)
        // Filling black wipes whatever the passed bitmap held before, so shapes are drawn over a
        // black background.
        canvas.drawColor(Color.BLACK)
        paint = Paint()
        paint.isDither = true
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // Without a source, no mask filter is set and shapes draw with hard edges.
        if (source == null) return
        val start = source!!.getPoint(87)
        val end = source!!.getPoint(98)
        val dx = ((start[0] - end[0]) * bitmap!!.width).toDouble()
        val dy = ((start[1] - end[1]) * bitmap!!.height).toDouble()
        // With dx 30 and dy 40 the distance is 50, giving a blur radius of 15. Distances under
        // about 3.3 fall back to the 1-pixel minimum.
        val distance = sqrt(dx * dx + dy * dy).toFloat()
        // Blur radius scales with the distance between the two reference points
        paint.maskFilter = BlurMaskFilter(max(1f, distance * 0.3f), BlurMaskFilter.Blur.NORMAL)
    }

    fun drawFull() {
        if (bitmap == null) return
        drawPolygon(canvas, paint,null)
    }

}
