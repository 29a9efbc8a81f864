package app.editor.gesture

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AppUtils
import faceapp.photoeditor.face.activity.GalleryActivity

class GalleryItemDecoration(
    private val activity: GalleryActivity,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        rect.bottom = AppUtils.dpToPx(activity, 7f).toInt()
    }
}
