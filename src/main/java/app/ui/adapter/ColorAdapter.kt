/*
 * Shows a list of color ints as swatches, painting each row's background with its color and
 * showing a border only on the row at selectedPosition. Holders come from ColorBindingInflater. A
 * change to selectedPosition shows on a row only when that row is next bound.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.setVisibleOrGone
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.ItemColorBinding

class ColorAdapter : BaseAdapter {
    constructor() : super()
    constructor(datas: MutableList<Int>?) : super(datas)

    /**
     * Index of the bordered swatch. It starts at 0, so the first color is marked until a caller
     * changes it.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, ColorBindingInflater)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {

        (holder as BindingViewHolder<*>).apply {
            (item as Int?)?.let { colorInt ->
                (binding as ItemColorBinding).apply {
                    ivColorValue.setBackgroundColor(colorInt)

                    // Every other row passes false here, so a recycled row is reset and does not
                    // keep the border of an earlier item.
                    colorBorder setVisibleOrGone (position == selectedPosition)
                }
            }
        }
    }

}
