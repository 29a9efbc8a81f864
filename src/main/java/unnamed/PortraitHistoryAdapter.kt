package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ViewUtils
import app.portrait.Portrait
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.activity.portrait.PortraitHistoryActivity
import faceapp.photoeditor.face.databinding.AdapterPortraitHistoryBinding
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The portrait history: one row per request, with its first picture, style, picture count, when it
 * was made and the days it is still kept (8 in all); in selection mode each row shows its mark.
 */
class PortraitHistoryAdapter(private val activity: PortraitHistoryActivity) : BaseAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(parent, AdapterPortraitHistoryBinding::inflate)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val record = item as Portrait? ?: return
        val binding = (holder as BindingViewHolder<AdapterPortraitHistoryBinding>).binding
        Glide.with(binding.picImage).load(record.imgPath).into(binding.picImage)
        binding.tvStyleName.text = record.style
        binding.tvPackCount.text = record.count.toString()
        binding.tvCreateTime.text = DateFormat.getDateInstance().format(Date(record.createTime))
        val age = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - record.createTime)
        binding.tvDays.text = (8 - age).coerceAtLeast(0).toString()
        ViewUtils.setVisibleOrGone(binding.ivItemPortraitSelected, activity.selectionMode)
        binding.ivItemPortraitSelected.isSelected = record.isSelected
    }

    fun removeItem(record: Portrait) {
        items = items.filter { it !== record }
        notifyDataSetChanged()
    }
}
