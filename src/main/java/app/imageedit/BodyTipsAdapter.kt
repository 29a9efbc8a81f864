/*
 * Binds each tip row from a ConfigItem. The title and description go in as text, and the picture
 * is loaded with Glide from the item's icon address into the placeholder view.
 */
package app.imageedit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ViewUtils
import app.config.ConfigItem
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.databinding.AdapterBodyTipsBinding

/** The body tips of the manual body tools: title, description and a picture of each ([kind] 0: body). */
class BodyTipsAdapter(val kind: Int) : BaseAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(AdapterBodyTipsBinding.inflate(LayoutInflater.from(context), parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item leaves the row as it was last bound.
        val tip = item as ConfigItem? ?: return
        val binding = (holder as BindingViewHolder<AdapterBodyTipsBinding>).binding
        binding.tvTitle.text = tip.name
        binding.tvDesc.text = tip.description
        // The temporary photo view is hidden on every bind, so a recycled row never shows it.
        ViewUtils.setVisibleOrGone(binding.ivPhotoTemp, false)
        // Glide ties the load to the view, so a newer bind on the same view replaces an older,
        // unfinished load.
        Glide.with(binding.ivPlaceholder).load(tip.iconURL).into(binding.ivPlaceholder)
    }
}
