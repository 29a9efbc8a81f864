/*
 * Computes each cell's offsets from its adapter position and column, so the edge gaps and the gaps
 * between cells all equal spacing.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even [spacing] around the cells of a grid; the last row gets [bottomSpace] below it. */
class GridSpacingDecoration(private val spacing: Int, private val bottomSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // For spacing 12 over 3 columns, left/right come out 12/4, 8/8, 4/12: every gap between
        // cells sums to 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.top = if (position < spanCount) spacing else 0
        val count = parent.adapter?.itemCount ?: 0
        // First index of the last row: 7 items in 3 columns give 6, and 8 items give 6 too.
        outRect.bottom = if (position >= count - (count - 1) % spanCount - 1) bottomSpace else spacing
    }
}
