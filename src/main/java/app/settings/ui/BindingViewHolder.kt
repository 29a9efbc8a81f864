package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row that holds the view binding its inflate function made for the parent. */
class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
        this(inflate(LayoutInflater.from(parent.context), parent, false))

    /** The row's binding, as the home lists name it. */
    val vb: VB get() = binding
}
