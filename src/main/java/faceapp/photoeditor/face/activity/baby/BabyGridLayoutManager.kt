/*
 * Grid layout manager with horizontal orientation (0), no reversal and a caller-chosen span count,
 * which reports that it cannot scroll on either axis, so the grid never scrolls.
 */
package faceapp.photoeditor.face.activity.baby

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class BabyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount, 0, false) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
