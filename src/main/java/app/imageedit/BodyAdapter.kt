/*
 * Binds the body page's tool rows and keeps one selected row. select stores the new index and
 * refreshes only the old and new rows. onBindViewHolder reads selectedIndex to mark a row and each
 * EditItem's enabled flag to dim it.
 */
package app.imageedit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.AdapterBodyBinding

/** The body page's tool list: icon and name; tools the detector found no body part for are dimmed. */
class BodyAdapter : BaseAdapter() {
    /**
     * -1 means no row is selected; select and onBindViewHolder both treat it that way.
     */
    var selectedIndex = -1
    val selectedPosition: Int get() = selectedIndex
    var listener: OnItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    /**
     * Casts without checking, so it holds only while every submitted item is an EditItem.
     */
    @Suppress("UNCHECKED_CAST")
    val bodyItems: List<EditItem> get() = items as List<EditItem>

    /**
     * Both rows must be refreshed because bind derives isSelected from selectedIndex. For example,
     * moving from 2 to 5 rebinds rows 2 and 5 only, and a -1 on either side is skipped.
     */
    fun select(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        if (previous != -1) notifyItemChanged(previous)
        if (index != -1) notifyItemChanged(index)
    }

    fun setSelection(index: Int) = select(index)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(AdapterBodyBinding.inflate(LayoutInflater.from(context), parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item leaves the row as it was last bound.
        val bodyItem = item as EditItem? ?: return
        val binding = (holder as BindingViewHolder<AdapterBodyBinding>).binding
        binding.ivAutoBody.setImageResource(bodyItem.iconRes)
        binding.tvAutoBody.text = bodyItem.name
        binding.root.isSelected = position == selectedIndex
        // A disabled row stops taking input and shows at 0.4 alpha.
        binding.root.isEnabled = bodyItem.enabled
        binding.root.alpha = if (bodyItem.enabled) 1f else 0.4f
    }
}
