/*
 * LinearLayoutManager that reports no scrolling in either direction, so its RecyclerView does not
 * scroll by itself.
 */
package faceapp.photoeditor.face.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
