/*
 * Supplies the version settings row to a MultiTypeAdapter, inflating SettingVersionItemBinding
 * through SettingVersionItemBindingInflater and binding only its title.
 */
package app.settings.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingItem
import app.ui.MultiTypeAdapter
import faceapp.photoeditor.face.databinding.SettingVersionItemBinding

class SettingVersionItemDelegate :
    MultiTypeAdapter.ItemDelegate<SettingItem, SettingVersionItemBinding> {
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<SettingVersionItemBinding> {
        return BindingViewHolder(parent, SettingVersionItemBindingInflater)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: SettingItem?
    ) {
        val binding = (holder as BindingViewHolder<SettingVersionItemBinding>).binding
        // If the item or its title is null, the text is set to empty, so a recycled row never
        // keeps a stale title.
        binding.itemTitle.text = item?.title ?: ""
    }

}
