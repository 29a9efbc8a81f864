package app.ui

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter over plain items: subclasses create and bind holders with the item in hand; a tap
 * on a row, a long press and a tap on a registered child view are reported with the row position.
 */
abstract class BaseAdapter(items: List<Any?>? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A field for the Java lists that read adapter.items, with getItems() for those that call it. */
    @JvmField
    var items: List<Any?> = items ?: emptyList()

    fun getItems(): List<Any?> = items

    var onItemClickListener: OnItemClickListener? = null

    var itemViewLongClickListener: OnItemLongClickListener? = null

    val itemClickHandlers = SparseArray<OnItemChildClickListener>()

    private var recyclerView: RecyclerView? = null

    /** The context of the list this adapter is attached to. */
    fun getContext(): Context = recyclerView!!.context

    /** The list this adapter is attached to. */
    fun recyclerView(): RecyclerView = recyclerView!!

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?)

    override fun getItemCount(): Int = items.size

    open fun getItem(position: Int): Any? = items.getOrNull(position)

    fun getItemOrNull(position: Int): Any? = items.getOrNull(position)

    fun submitList(list: List<Any?>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnItemChildClickListener(id: Int, listener: OnItemChildClickListener) {
        itemClickHandlers.put(id, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = onCreateViewHolder(parent.context, parent, viewType)
        holder.itemView.setOnClickListener(ViewClickListener(ViewClickListener.TYPE_ITEM, holder, this))
        if (itemViewLongClickListener != null) {
            holder.itemView.setOnLongClickListener(ItemLongClickListener(holder, this))
        }
        for (i in 0 until itemClickHandlers.size()) {
            holder.itemView.findViewById<View>(itemClickHandlers.keyAt(i))?.setOnClickListener(ItemClickListener(holder, this))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, getItem(position))
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: BaseAdapter, view: View, position: Int)
    }

    interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BaseAdapter, view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(adapter: BaseAdapter, view: View, position: Int): Boolean
    }
}
