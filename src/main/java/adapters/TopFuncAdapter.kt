/*
 * Binds each FuncItem's icon and title into a top-row cell and marks the cell at selectedPosition
 * through the view's selected state.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import app.settings.ui.BindingViewHolder
import faceapp.photoeditor.face.databinding.AdapterSubscribeTopBinding
import model.FuncItem
import quickadapter.QuickAdapter

/** The row of pro functions above the banner; the selected one matches the banner page. */
class TopFuncAdapter : QuickAdapter<FuncItem, BindingViewHolder<AdapterSubscribeTopBinding>>() {
    /**
     * Starts at 0. Changing it redraws nothing until the caller notifies the rows.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(context: Context, group: ViewGroup, viewType: Int) =
        BindingViewHolder(group, AdapterSubscribeTopBinding::inflate)

    override fun onBindViewHolder(holder: BindingViewHolder<AdapterSubscribeTopBinding>, position: Int, item: FuncItem) {
        holder.binding.ivTopIcon.setImageResource(item.iconRes)
        holder.binding.tvTopValue.setText(item.titleRes)
        holder.itemView.isSelected = position == selectedPosition
    }
}
