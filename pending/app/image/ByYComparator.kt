package app.image

import app.curve.CurveInfo

/**
 * Orders curves by ascending y.
 */
object ByYComparator : Function2<CurveInfo, CurveInfo, Int> {

    override fun invoke(o1: CurveInfo, o2: CurveInfo): Int = o1.y - o2.y
}
