/*
 * Binds paint color swatches from PaintColorItem, and position 0 is treated as the straw entry.
 * That row's color view is flagged isStraw and its ivStraw icon is shown. updateSelectedPosition
 * moves the highlight and asks for a rebind of only the old and new rows, not the whole list.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.setVisibleOrGone
import app.paint.PaintColorItem
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.AdapterPaintColorBinding

class PaintColorAdapter : BaseAdapter() {
    /**
     * Starts at 1, which is the first swatch after the straw row at position 0.
     */
    var selectedPosition = 1

    /**
     * Returns early for the current index. Otherwise it notifies the old row so it drops its
     * highlight and the new row so it gains one. For example, moving from 1 to 4 notifies rows 1
     * and 4.
     */
    fun updateSelectedPosition(index: Int) {
        if (selectedPosition == index) {
            return
        }
        val lastPosition = this.selectedPosition
        this.selectedPosition = index
        notifyItemChanged(lastPosition)
        notifyItemChanged(this.selectedPosition)
    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, PaintColorBindingInflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {

        (holder as BindingViewHolder<*>).apply {
            (item as PaintColorItem?)?.let { itemData ->
                (binding as AdapterPaintColorBinding).apply {
                    ivColor.apply {
                        color = itemData.color
                        borderColor = itemData.borderColor
                        isStraw = position == 0
                        // Asks for a redraw after all three custom properties have been set.
                        invalidate()
                    }
                    // Selection depends on the position, not the item, so row 0 can be selected
                    // like any other row.
                    ivColor.isSelected = position == selectedPosition
                    ivStraw setVisibleOrGone (position == 0)
                }

            }
        }
    }
}
