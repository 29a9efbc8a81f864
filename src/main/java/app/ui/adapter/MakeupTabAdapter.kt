/*
 * Binds makeup category tabs from MakeupItemData, taking each label from its string resource. The
 * tab at selectedPosition is marked selected and drawn with ViewUtils.primaryTypeface, and the
 * others use the secondary typeface. itemClickListener only reads and writes the base adapter's
 * onItemClickListener, so both names refer to one listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ViewUtils
import app.makeup.MakeupItemData
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.ItemMakeupTabBinding

class MakeupTabAdapter : BaseAdapter() {
    /**
     * Tab drawn as selected. The value 0 highlights the first tab until a caller changes it.
     */
    var selectedPosition = 0

    /** Told when a tab is tapped (the base adapter's item click). */
    var itemClickListener: OnItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, MakeupTabBindingInflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {

        (holder as BindingViewHolder<*>).apply {
            (item as MakeupItemData?)?.let { itemData->
                (binding as ItemMakeupTabBinding).apply {
                    tabName.isSelected = selectedPosition == position
                    // The label is resolved on every bind, so nameRes must be a valid string
                    // resource id.
                    tabName.text = getContext().getString(itemData.nameRes)
                    tabName.typeface = if (selectedPosition == position) {
                        ViewUtils.primaryTypeface
                    } else {
                        ViewUtils.secondaryTypeface
                    }
                }
            }
        }
    }

}
