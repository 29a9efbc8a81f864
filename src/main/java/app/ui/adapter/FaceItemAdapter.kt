package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.setVisibleOrGone
import app.image.FaceItem
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.ItemFaceSizeBinding

/** The adjust items of one face-size tab: icon and name; a dot marks the adjusted ones. */
class FaceItemAdapter : BaseAdapter() {
    @JvmField
    var selectedPosition = -1

    /** The items as face items: a live view (a field, as ReshapeListView reads it). */
    @JvmField
    val reshapeBeans: List<FaceItem> = object : AbstractList<FaceItem>() {
        override val size: Int get() = items.size
        override fun get(index: Int): FaceItem = items[index] as FaceItem
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(parent, ItemFaceSizeBinding::inflate)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val face = item as FaceItem? ?: return
        ((holder as BindingViewHolder<*>).binding as ItemFaceSizeBinding).apply {
            ivSizeIcon.setImageResource(face.iconRes)
            ivSizeValue.text = face.title
            ivSizeIcon.isSelected = position == selectedPosition
            ivSizeValue.isSelected = position == selectedPosition
            dotView setVisibleOrGone face.adjusted
        }
    }
}
