package app.subscribe

import android.view.View
import app.config.TextConfigItem
import app.ui.BaseAdapter

/** A tap on a "more" item of the home page opens the editor for that item's type. */
class ItemClickHandler(private val fragment: HomeFragment, private val kind: Int) : BaseAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        val item = adapter.getItem(position) as TextConfigItem? ?: return
        fragment.openEditorByType(item.type)
    }
}
