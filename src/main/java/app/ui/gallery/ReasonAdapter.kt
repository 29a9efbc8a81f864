/*
 * Lists ReasonType entries as toggleable text rows. Each bound row gets a DialogClickListener that
 * flips the entry's selected flag, restyles the row through updateStyle and calls the listener's
 * onSelectionChanged. Selection lives in the ReasonType objects, so rebinding restores each row's
 * look.
 */
package app.ui.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import faceapp.photoeditor.face.R

class ReasonAdapter(
    data: java.util.ArrayList<ReasonType?>,
    val listener: OnReasonSelectedListener?
) : Adapter<ViewHolder>() {
    interface OnReasonSelectedListener {
        fun onSelectionChanged()
    }

    class ReasonViewHolder :ViewHolder {
        constructor(view: View) : super(view)
        lateinit var textView: TextView
    }

    /**
     * The constructor's list itself, so selections made here are visible to whoever passed it in.
     */
    val reasons: MutableList<ReasonType?> = data
    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myHolder = holder as ReasonViewHolder
        val reason = reasons[position]
        val textView = myHolder.textView
        // A null entry in the list throws here.
        textView.text = reason!!.content
        updateStyle(textView, reason.selected)
        // Set on every bind because a recycled holder may now show a different entry.
        myHolder.itemView.setOnClickListener(
            DialogClickListener(
                0,
                reason,
                this,
                myHolder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reason_type, parent, false)
        val viewHolder = ReasonViewHolder(view)
        // Looked up once per holder so binding can reuse the stored view.
        viewHolder.textView = view.findViewById<TextView>(R.id.tv_type)!!
        return viewHolder
    }

    companion object {
        /**
         * Static so DialogClickListener can restyle a row without needing the adapter instance.
         */
        @JvmStatic
        fun updateStyle(view: TextView, selected: Boolean) {
            if (selected) {
                view.setBackgroundResource(R.drawable.bg_reason_selected)
                view.setTextColor(view.context.resources.getColor(R.color.reason_selected_text))
            } else {
                view.setBackgroundResource(R.drawable.bg_reason_unselected)
                view.setTextColor(view.context.resources.getColor(R.color.reason_unselected_text))
            }
        }
    }
}
