package app.portrait.listeners

import android.view.View
import app.config.PortraitGroupBean
import app.ui.BaseAdapter
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity

class PortraitListItemTapListener(
    val activity: PortraitListActivity
) : BaseAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseAdapter, view: View, position: Int) {
        (adapter.getItem(position) as PortraitGroupBean?)?.let { item ->
            activity.openChoosePhoto(item)
        }
    }
}
