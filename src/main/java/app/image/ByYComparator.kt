package app.image

import android.graphics.Point

/**
 * Orders points by ascending y.
 */
object ByYComparator : Function2<Point, Point, Int> {

    override fun invoke(o1: Point, o2: Point): Int = o1.y - o2.y
}
