/*
 * Feeds the picker's photo grid from the MediaInfo items BaseAdapter holds. setMediaData replaces
 * the whole list and records the folder. add and remove copy the list, change one entry and notify
 * only that position. Items of type 2 get the take-photo layout with a fixed icon; all others load
 * their uri, or else their path, with Glide.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaInfo
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.R

/** The picker's photo grid: a folder's photos, and the camera cell (type 2) among the recent photos. */
@SuppressLint("NotifyDataSetChanged")
class PhotoAdapter : BaseAdapter() {
    /** The grid shows the recent photos. */
    @JvmField
    var isRecentSelected = false

    /** The folder whose photos the grid shows. */
    var folderName: String = ""
        private set

    /**
     * The folder name is stored before the new list is submitted, so it already matches while the
     * rows bind.
     */
    fun setMediaData(list: List<MediaInfo>, folderName: String) {
        this.folderName = folderName
        submitList(ArrayList<Any?>(list))
    }

    fun add(index: Int, item: MediaInfo) {
        val list = ArrayList(items)
        // Clamps the index into 0..size, so index 10 on a list of 3 appends at position 3.
        list.add(index.coerceIn(0, list.size), item)
        items = list
        notifyItemInserted(index)
    }

    fun removeItem(item: MediaInfo) = remove(item)

    /**
     * Only the first item equal to the given one is removed; an item not in the list leaves the
     * grid unchanged.
     */
    fun remove(item: MediaInfo) {
        val index = items.indexOf(item)
        if (index < 0) return
        items = items.filterIndexed { i, _ -> i != index }
        notifyItemRemoved(index)
    }

    /**
     * A null item gets type 0 and so the ordinary photo layout.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as MediaInfo?)?.type ?: 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 2) R.layout.item_take_photo else R.layout.item_rcv_photo
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val media = item as MediaInfo? ?: return
        // A layout without iv_photo leaves the row unbound.
        val image = holder.itemView.findViewById<ImageView>(R.id.iv_photo) ?: return
        if (media.type == 2) {
            image.setImageResource(R.drawable.ic_add_image)
        } else {
            Glide.with(holder.itemView).load(media.uri ?: media.path).centerCrop().into(image)
        }
    }
}
