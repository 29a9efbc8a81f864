package unnamed

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a list so that the target item ends up in the middle, at millisecondsPerInch. */
class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    var millisecondsPerInch = 25f

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        millisecondsPerInch / displayMetrics.densityDpi
}
