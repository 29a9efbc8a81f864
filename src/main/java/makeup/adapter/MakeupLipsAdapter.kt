/*
 * Binds lipstick thumbnails into RecyclerView rows. Row 0 is the "none" entry: it shows
 * placeholderBitmap when valid, otherwise a placeholder drawable, and blanks the thumbnail view.
 * Other rows load thumbUrl through Glide. Both public fields are read only at bind time, so
 * changes appear after rows are rebound.
 */
package makeup.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import app.tabs.LipsItemData
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.MakeupLipsThumbItemBinding
import zoom.AppRequestManager

class MakeupLipsAdapter(private val mContext: Context) : BaseAdapter() {
    /**
     * Row drawn with the selected border, compared directly with the bind position.
     */
    @JvmField
    var selectedIndex = 0
    /**
     * Image for the row-0 entry; when it is null or BitmapUtils rejects it, the placeholder
     * drawable is used instead.
     */
    @JvmField
    var placeholderBitmap: Bitmap? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val data = item as LipsItemData?
        (holder as BindingViewHolder<*>).let {
            // A null item changes nothing, so the recycled row keeps whatever it last showed.
            data?.let { _ ->
                val binding = it.binding as MakeupLipsThumbItemBinding
                val name = data.name
                binding.lipsName.text =
                    if (name.isEmpty()) "" else name
                val selected = selectedIndex == position
                binding.viewBorder.isSelected = selected

                // The none entry is chosen by position, not by item data, so it must stay first in
                // the list.
                if (position == 0) {
                    ViewUtils.setVisibleOrGone(binding.lipsNone, true)
                    val thumb = binding.lipsNone
                    val bitmap = placeholderBitmap
                    val model: Any? = if (BitmapUtils.isBitmapValid(bitmap)) {
                        placeholderBitmap
                    } else {
                        R.drawable.ts_placeholder_5
                    }
                    (Glide.with(mContext) as AppRequestManager).load(model).into(thumb)
                    // Clearing cancels any Glide load left from an earlier binding of this
                    // recycled row, and resource 0 blanks the view so an old lipstick image cannot
                    // show beside the none entry.
                    Glide.with(mContext).clear(binding.lipsThumb)
                    binding.lipsThumb.setImageResource(0)
                } else {
                    ViewUtils.setVisibleOrGone(binding.lipsNone, false)
                    (Glide.with(mContext) as AppRequestManager).load(data.thumbUrl).into(binding.lipsThumb)
                }

                // The lock badge follows data.locked on every row, row 0 included.
                binding.lock.visibility = if (data.locked) View.VISIBLE else View.GONE
                binding.lipsName.setBackgroundResource(
                    if (position == 0) R.drawable.ts_shape_mask_child_1 else R.drawable.ts_shape_mask_child_2
                )
            }
        }

        return
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, MakeupLipsThumbItemBinding::inflate)
    }
}
