/*
 * Binds each FuncItem from QuickAdapter into a row of the subscribe page's feature list, setting
 * the title from titleRes and the icon from iconRes.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import app.settings.ui.BindingViewHolder
import faceapp.photoeditor.face.databinding.AdapterSubscribeFuncBinding
import model.FuncItem
import quickadapter.QuickAdapter

/** The feature list of the subscribe page: each pro function with its icon. */
class FuncAdapter : QuickAdapter<FuncItem, BindingViewHolder<AdapterSubscribeFuncBinding>>() {
    /**
     * Each holder inflates its own AdapterSubscribeFuncBinding and keeps it for later binds.
     */
    override fun onCreateViewHolder(context: Context, group: ViewGroup, viewType: Int) =
        BindingViewHolder(group, AdapterSubscribeFuncBinding::inflate)

    override fun onBindViewHolder(holder: BindingViewHolder<AdapterSubscribeFuncBinding>, position: Int, item: FuncItem) {
        holder.binding.tvFuncTitle.setText(item.titleRes)
        holder.binding.tvValueIcon.setImageResource(item.iconRes)
    }
}
