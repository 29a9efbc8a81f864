/*
 * Binds each adjust setting's icon, name and scaled value; the row at selectedIndex is marked
 * selected, and a nonzero value shows its number and, on unselected rows, a top marker.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.setVisibleOrGone
import app.image.AdjustItem
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.AdapterIamgeAdjustBinding
import kotlin.math.roundToInt

/** The adjust tool's settings: icon and name, the selected one highlighted with its value shown. */
class AdjustAdapter : BaseAdapter() {
    /**
     * -1 means no row is selected; changing it does not refresh the list.
     */
    var selectedIndex = -1

    /**
     * Unchecked cast: an item that isn't an AdjustItem fails only when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    val currentList: List<AdjustItem>
        get() = items as List<AdjustItem>

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(parent, AdapterIamgeAdjustBinding::inflate)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val adjust = item as AdjustItem? ?: return
        val binding = (holder as BindingViewHolder<*>).binding as AdapterIamgeAdjustBinding
        binding.iconAdjust.setImageResource(adjust.iconRes)
        binding.tvAdjustName.setText(adjust.nameRes)
        binding.root.isSelected = position == selectedIndex
        binding.iconAdjust.isSelected = position == selectedIndex
        // Shown as value times 50, rounded: 0.5 shows 25, -0.3 shows -15.
        binding.tvValue.text = (adjust.value * 50).roundToInt().toString()
        binding.tvValue setVisibleOrGone (adjust.value != 0f)
        binding.iconTop setVisibleOrGone (adjust.value != 0f && position != selectedIndex)
    }
}
