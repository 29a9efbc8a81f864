/*
 * Wraps staggered-grid layout and scroll-state handling so that any exception they throw is
 * printed and swallowed, rather than passed up to the caller.
 */
package faceapp.photoeditor.face.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CustomStaggeredGridLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : StaggeredGridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lays out through the superclass (its three-argument pass with true). If that call throws, this
     * layout pass stops early and the exception goes no further.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The superclass handles the scroll-state change under the same guard, so an exception ends
     * only this call.
     */
    override fun onScrollStateChanged(scrollState: Int) {
        try {
            super.onScrollStateChanged(scrollState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
