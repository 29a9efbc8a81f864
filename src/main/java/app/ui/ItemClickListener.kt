package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener(val viewHolder: RecyclerView.ViewHolder, val adapter: BaseAdapter) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val handler: BaseAdapter.OnItemChildClickListener? = adapter.itemClickHandlers.get(view.id)
        handler?.onItemChildClick(adapter, view, position)
    }
}
