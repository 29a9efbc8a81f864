/*
 * Shows the AgeOption ages as square FontTextView cells of 64dp, built in code. select stores the
 * new position and redraws only the old and new cells. Each bind derives the selected state, text
 * colour and background from selectedPosition. A tap only reports the holder's position to
 * onItemClick, which decides whether to call select.
 */
package adapters

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import beans.AgeOption
import faceapp.photoeditor.face.widget.FontTextView

/** The ages an age style offers, one chosen at a time; a tap tells [onItemClick] the position. */
class SubClassifyAdapter : RecyclerView.Adapter<SubClassifyAdapter.Holder>() {
    val items = ArrayList<AgeOption>()
    /**
     * -1 marks no age, so nothing is highlighted until select is called.
     */
    var selectedPosition = -1
    var onItemClick: ((Int) -> Unit)? = null

    class Holder(val text: FontTextView) : RecyclerView.ViewHolder(text)

    fun setItems(list: List<AgeOption>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Moving from 0 to 3 redraws cells 0 and 3; passing -1 clears the mark and redraws only the
     * old cell.
     */
    fun select(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous in items.indices) notifyItemChanged(previous)
        if (position in items.indices) notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = FontTextView(parent.context)
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        text.layoutParams = RecyclerView.LayoutParams(size, size)
        text.gravity = Gravity.CENTER
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].age.toString()
        val selected = position == selectedPosition
        // Also sets the view's selected state, so state-based drawables follow the mark.
        holder.text.isSelected = selected
        holder.text.setTextColor(if (selected) Color.WHITE else Color.LTGRAY)
        holder.text.setBackgroundColor(if (selected) Color.rgb(0x6C, 0x4C, 0xF5) else Color.DKGRAY)
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }
}
