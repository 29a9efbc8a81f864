/*
 * Sets horizontal gaps around RecyclerView items and swaps left for right when the layout is
 * right-to-left. The one-argument constructor turns on edge mode, where only the outer sides of
 * the first and last items get spacing. The other constructors leave it off: the first item leads
 * with spacing, every later item leads with middleSpacing, and the last item also trails with
 * endSpacing.
 */
package app.settings.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import faceapp.photoeditor.face.App

class SpacingItemDecoration : RecyclerView.ItemDecoration {
    val spacing: Int
    var endSpacing = 0
    var includeEdges = false
    val isRtl: Boolean
    var middleSpacing = 0

    constructor(spacing: Int) {
        this.spacing = spacing
        this.includeEdges = true
        // layout direction 1 is right-to-left
        isRtl = App.appContext.resources.configuration.layoutDirection == 1
    }

    constructor(spacing: Int, endSpacing: Int, middleSpacing: Int) {
        this.spacing = spacing
        this.endSpacing = endSpacing
        this.middleSpacing = middleSpacing
        isRtl = App.appContext.resources.configuration.layoutDirection == 1
    }

    constructor(spacing: Int, endSpacing: Int, isRtl: Boolean) {
        this.spacing = spacing
        this.endSpacing = endSpacing
        // With this constructor, items after the first get no leading gap.
        this.middleSpacing = 0
        this.isRtl = isRtl
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position gives -1, which takes the middle-item gap when edge
        // mode is off.
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount
        val includeEdges = this.includeEdges
        val isRtl = this.isRtl
        val n = this.spacing
        if (includeEdges) {
            // only the first and the last item get the outer spacing
            if (itemPosition == 0) {
                if (isRtl) {
                    outRect.right = n
                } else {
                    outRect.left = n
                }
            }
            // With a single item, position 0 is both first and last, so it gets spacing on both
            // sides.
            if (itemPosition == itemCount - 1) {
                if (isRtl) {
                    outRect.left = n
                } else {
                    outRect.right = n
                }
            }
        } else {
            if (itemPosition == 0) {
                if (isRtl) {
                    outRect.right = n
                } else {
                    outRect.left = n
                }
            } else {
                val n2 = this.middleSpacing
                if (isRtl) {
                    outRect.right = n2
                } else {
                    outRect.left = n2
                }
            }
            // Example, LTR with spacing 16, middleSpacing 8, endSpacing 24 and three items: item 0
            // gets left 16, item 1 gets left 8, and item 2 gets left 8 and right 24.
            if (itemPosition == itemCount - 1) {
                val n3 = this.endSpacing
                if (isRtl) {
                    outRect.left = n3
                } else {
                    outRect.right = n3
                }
            }
        }
    }
}
