/*
 * Supplies the owned-pro settings row to a MultiTypeAdapter by inflating
 * SettingProOwnedItemBinding through SettingProOwnedItemBindingInflater. Binding does nothing, so
 * every such row shows exactly what its layout defines, whatever the item holds.
 */
package app.settings.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingItem
import app.ui.MultiTypeAdapter
import faceapp.photoeditor.face.databinding.SettingProOwnedItemBinding

class SettingProOwnedItemDelegate :
    MultiTypeAdapter.ItemDelegate<SettingItem, SettingProOwnedItemBinding> {
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<SettingProOwnedItemBinding> {
        return BindingViewHolder(parent, SettingProOwnedItemBindingInflater)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: SettingItem?
    ) {
        // Static layout, nothing to bind
    }
}
