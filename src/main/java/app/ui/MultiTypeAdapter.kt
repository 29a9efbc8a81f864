/*
 * Chooses a delegate per view type: the resolver gives each position a type, creation uses that
 * type, and binding finds the delegate again from holder.itemViewType. Each type the resolver can
 * return needs a registered delegate.
 */
package app.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list of several row kinds: [callback] gives each position its view type, and the delegate of that type makes and binds the row. */
open class MultiTypeAdapter(items: List<Any?>? = null) : BaseAdapter(items) {
    private val delegates = HashMap<Int, ItemDelegate<Any, ViewBinding>>()

    var callback: ViewTypeResolver? = null

    @Suppress("UNCHECKED_CAST")
    fun registerDelegate(viewType: Int, delegate: ItemDelegate<*, *>) {
        // A second registration for the same type replaces the first.
        delegates[viewType] = delegate as ItemDelegate<Any, ViewBinding>
    }

    /**
     * With no resolver set, every row is type 0, so a delegate must then be registered under 0.
     */
    override fun getItemViewType(position: Int): Int = callback?.resolveViewType(position, items) ?: 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.getValue(viewType).createViewHolder(context, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // getValue throws NoSuchElementException for a type with no delegate.
        delegates.getValue(holder.itemViewType).bindViewHolder(holder, position, item)
    }

    interface ItemDelegate<T, VB : ViewBinding> {
        fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

        fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: T?)
    }

    fun interface ViewTypeResolver {
        fun resolveViewType(position: Int, list: List<*>): Int
    }
}
