package app.portrait.listeners

import android.view.View
import app.config.PortraitGroupBean
import app.ui.BaseAdapter
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity

class PortraitItemClickListener(
    val activity: PortraitListActivity,
    val item: PortraitGroupBean,
) : BaseAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        //打开选照片页
        activity.openChoosePhoto(item)
    }
}
