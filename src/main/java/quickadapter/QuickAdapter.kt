/*
 * Keeps rows in the mutable items list, which submitList replaces whole before redrawing every
 * row. onCreateViewHolder and onBindViewHolder forward to abstract versions that take a context or
 * an item, and each created row reports its taps through onItemClickListener.
 */
package quickadapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over typed items: subclasses create and bind the holders; a tap on a row reports its position. */
abstract class QuickAdapter<T, VH : RecyclerView.ViewHolder>(val items: MutableList<T> = ArrayList()) :
    RecyclerView.Adapter<VH>() {

    var onItemClickListener: OnItemClickListener? = null

    abstract fun onCreateViewHolder(context: Context, group: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, position: Int, item: T)

    fun submitList(list: List<T>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = onCreateViewHolder(parent.context, parent, viewType)
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            // bindingAdapterPosition is read at tap time, so a moved row reports its current
            // place. NO_POSITION, as during a removal, drops the tap, and so does a null listener.
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, items[position])

    fun interface OnItemClickListener {
        fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int)
    }
}
