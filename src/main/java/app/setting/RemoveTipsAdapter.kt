/*
 * Binds LottieInfo items to tips rows. The title and description go into the two texts, and
 * groupId and subGroupId are set as drawable resources on the icon and placeholder views.
 */
package app.setting

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.LottieInfo
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.AdapterRemoveTipsBinding

/** The tips list: each row shows its title, its action text and its preview picture. */
class RemoveTipsAdapter(private val kind: Int) : BaseAdapter() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(parent, AdapterRemoveTipsBinding::inflate)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // An item of any other type, or null, leaves the row as it was before.
        val info = item as? LottieInfo ?: return
        (holder as BindingViewHolder<AdapterRemoveTipsBinding>).binding.apply {
            tvTitle.text = info.title
            tvDesc.text = info.description
            // Zero means no resource, so the image view keeps what it showed before, which a
            // recycled row may carry over.
            if (info.groupId != 0) ivTipsIcon.setImageResource(info.groupId)
            if (info.subGroupId != 0) ivPlaceholder.setImageResource(info.subGroupId)
        }
    }
}
