/*
 * Lists the device's photo folders for the picker on top of BaseAdapter. A tap goes from the item
 * click listener set in init to onFolderClick, with the folder at that position. Each bound row
 * shows the folder's last path segment, its image count, a marker when it equals selectedFolder,
 * and a cover loaded by Glide.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.picker.PickerData
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.databinding.MediaClassifyListItemBinding
import unnamed.ViewUtils

/** The device's photo folders: cover, name and photo count; a tap picks the folder. */
class MediaFolderAdapter(private val context: Context) : BaseAdapter() {

    /**
     * Compared with == while binding, so null marks no row. Changing it redraws nothing until the
     * rows are bound again.
     */
    var selectedFolder: PickerData? = null

    /**
     * Gets the tapped folder; while null, a tap does nothing.
     */
    var onFolderClick: ((PickerData) -> Unit)? = null

    init {
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(adapter: BaseAdapter, view: android.view.View, position: Int) {
                (getItem(position) as PickerData?)?.let { folder -> onFolderClick?.invoke(folder) }
            }
        }
    }

    override fun getItem(position: Int): PickerData? = super.getItem(position) as PickerData?

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, MediaClassifyListItemBinding::inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item returns early and leaves the recycled row's views as its last binding set
        // them.
        val folder = item as PickerData? ?: return
        (holder as BindingViewHolder<*>).binding.let { it as MediaClassifyListItemBinding }.apply {
            // Keeps only the text after the last '/', so "/sdcard/DCIM/Camera" shows "Camera"; a
            // name without '/' shows whole.
            photoName.text = folder.name.substringAfterLast('/')
            photoSize.text = folder.imageCount.toString()
            ViewUtils.setVisible(selectTable, folder == selectedFolder)
            // Falls back to the first image's uri; a folder with neither hands Glide null.
            val cover = folder.cover ?: folder.images.firstOrNull()?.uri
            Glide.with(context).load(cover).centerCrop().into(photoImg)
        }
    }
}
