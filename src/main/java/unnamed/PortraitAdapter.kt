package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ViewUtils
import app.portrait.Portrait
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectInflater
import faceapp.photoeditor.face.databinding.AdapterPortraitSelectBinding

/** The results of a portrait request as a grid of square pictures, each with its chosen mark. */
class PortraitAdapter(private val activity: PortraitSelectActivity) : BaseAdapter() {
    private var columns = 2

    fun setColumns(count: Int) {
        columns = count
        notifyDataSetChanged()
    }

    fun submit(list: List<Any?>) = submitList(list)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder<AdapterPortraitSelectBinding>(parent, PortraitSelectInflater)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val portrait = item as Portrait? ?: return
        val binding = (holder as BindingViewHolder<AdapterPortraitSelectBinding>).binding
        val size = activity.resources.displayMetrics.widthPixels / columns
        binding.ivItemPortrait.layoutParams.height = size
        Glide.with(binding.ivItemPortrait).load(portrait.imgPath).into(binding.ivItemPortrait)
        ViewUtils.setVisibleOrGone(binding.ivItemPortraitSelected, true)
        binding.ivItemPortraitSelected.isSelected = portrait.isSelected
    }
}
