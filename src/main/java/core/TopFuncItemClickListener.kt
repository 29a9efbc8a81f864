package core

import android.view.View
import faceapp.photoeditor.face.fragment.SubscribeScrollView
import quickadapter.QuickAdapter

/** A tap on a pro function above the banner selects it and turns the banner to its page. */
class TopFuncItemClickListener(private val view: SubscribeScrollView, private val kind: Int) : QuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        SubscribeScrollView.onTopFuncClick(this.view, adapter, view, position)
    }
}
