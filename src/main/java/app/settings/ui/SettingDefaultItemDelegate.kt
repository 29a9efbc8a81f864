/*
 * Creates and binds the plain settings row for a MultiTypeAdapter. Creation inflates
 * SettingDefaultItemBinding through SettingDefaultItemBindingInflater, and binding sets the title
 * and shows or hides the description by item type.
 */
package app.settings.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ViewUtils
import app.settings.model.SettingItem
import app.ui.MultiTypeAdapter
import faceapp.photoeditor.face.databinding.SettingDefaultItemBinding

class SettingDefaultItemDelegate :
    MultiTypeAdapter.ItemDelegate<SettingItem, SettingDefaultItemBinding> {
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<SettingDefaultItemBinding> {
        return BindingViewHolder(parent, SettingDefaultItemBindingInflater)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: SettingItem?
    ) {
        (holder as BindingViewHolder<SettingDefaultItemBinding>).binding.also {
            // A null item leaves the recycled holder's previous title and description in place.
            item?.let { item ->
                it.itemTitle.setText(item.title)
                // Only type 1 shows a description line
                if (item.type != 1) {
                    // Set to gone, so a row without a description keeps no empty space for it.
                    ViewUtils.setVisibleOrGone(it.itemDescription, false)
                } else {
                    ViewUtils.setVisibleOrGone(it.itemDescription, true)
                    it.itemDescription.setText(item.description)
                }
            }
        }
    }
}
