/*
 * Binds wrinkle option tiles from WrinkleItem data. Each tile is a quarter of the screen width
 * left after subtracting 69 dp. The tile at selectedPosition tints its icon and label with
 * R.color.bt_five and marks its dot selected, while the other tiles are tinted white. Both sizes
 * are lazy, so getContext() is first called during binding, not at construction.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AppUtils
import app.bitmap.setVisibleOrGone
import androidx.core.content.ContextCompat
import app.model.WrinkleItem
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ItemWrinkleBinding

class WrinkleAdapter : BaseAdapter() {

    /**
     * 69 dp converted to pixels. It is used only to shrink the width that itemWidth divides.
     */
    private val nameHeight by lazy {
        AppUtils.dpToPx(getContext(), 69f).toInt()
    }
    /**
     * Example: a 1080 px screen at 3x density subtracts 207 px, giving (1080 - 207) / 4 = 218.25,
     * which becomes 218 when applied.
     */
    private val itemWidth: Float by lazy {
        (AppUtils.getScreenWidth(getContext()) - nameHeight) / 4f
    }

    /**
     * The value -1 means no tile is highlighted.
     */
    var selectedPosition = -1
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, WrinkleBindingInflater)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        (holder as BindingViewHolder<*>).apply {
            (item as WrinkleItem?)?.let { data ->
                (binding as ItemWrinkleBinding).apply {
                    // Assigning layoutParams again makes the view lay out with the new width.
                    root.layoutParams = root.layoutParams.apply {
                        width = itemWidth.toInt()
                    }
                    tvWrinkleName.text = getContext().getString(data.nameRes)
                    ivWrinkleIcon.setImageResource(data.normalIcon)
                    // Compares the position parameter, so a caller must rebind the affected rows
                    // after changing selectedPosition.
                    val isSelect = selectedPosition == position
                    val iconAndNameColor = if (isSelect) {
                        ContextCompat.getColor(getContext(), R.color.bt_five)
                    } else {
                        ContextCompat.getColor(getContext(), R.color.white)
                    }
                    // The dot is shown only when data.showDot is true, but its selected state
                    // follows the selection either way.
                    ivShowDot setVisibleOrGone (data.showDot)
                    ivShowDot.isSelected = isSelect
                    tvWrinkleName.setTextColor(iconAndNameColor)
                    // The same color tints the icon and the label, so both switch together when
                    // the selection moves.
                    ivWrinkleIcon.setColorFilter(iconAndNameColor)
                    tvWrinkleName.post {
                        tvWrinkleName.isSelected=false
                    }

                }
            }
        }
    }
}
