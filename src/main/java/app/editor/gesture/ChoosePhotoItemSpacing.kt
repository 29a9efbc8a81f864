package app.editor.gesture

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AppUtils
import faceapp.photoeditor.face.activity.ChoosePhotoActivity

/**
 * 为列表每一项的底部留出 7dp 的间距
 */
class ChoosePhotoItemSpacing(@JvmField val activity: ChoosePhotoActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = AppUtils.dpToPx(activity, 7f).toInt()
    }

}
