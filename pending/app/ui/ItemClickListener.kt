package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener(val viewHolder: RecyclerView.ViewHolder, val adapter: AppContext) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val adapter: AppContext = adapter;
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val handler: AppContext.OnItemClickHandler? = adapter?.itemClickHandlers?.get(view.id);
        handler?.onItemClick(adapter, view, position)
    }
}
