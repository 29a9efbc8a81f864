package app.portrait.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AppUtils
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity

class LastItemSpacingDecoration(
    val activity: PortraitSelectActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        if (position == itemCount - 1) {
            outRect.bottom = AppUtils.dpToPx(activity, 100f).toInt()
        }
    }
}
