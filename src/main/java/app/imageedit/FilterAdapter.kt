/*
 * Lists one pack's filters as named tiles, with a border on the selected one. Each bind launches
 * an IO coroutine in the fragment's lifecycle scope. For a store pack whose thumb file is missing,
 * it first runs a download task, then a thumbnail task for the row. renderThumbnail supplies a
 * tile image: the pack's thumb file when it exists, otherwise the small photo passed through the
 * filter by this adapter's own processor.
 */
package app.imageedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ViewUtils
import app.config.ListConfigItem
import app.config.ResourcePaths
import app.filter.FilterItem
import app.process.BitmapProcessor
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.ItemFilterBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** The filters of the chosen pack, each tile showing the photo's thumbnail through the filter. */
class FilterAdapter(val fragment: FilterFragment) : BaseAdapter() {
    /**
     * -1 means no tile is bordered; bind borders only the row at this position.
     */
    var selectedPosition = -1
    /** The photo, small, that the tiles show filtered. */
    var thumbnailBitmap: Bitmap? = null
    private val processor = BitmapProcessor()

    /** The pack's own thumbnail of the filter when it has one, else the photo's thumbnail through the filter. */
    fun renderThumbnail(item: FilterItem): Bitmap? {
        // The thumb file is named "thumb" plus the filter index inside the pack's filter folder,
        // the same path bind checks.
        val thumb = File(ResourcePaths.getFilterPath(item.folder), "thumb" + item.index)
        if (thumb.exists()) return BitmapFactory.decodeFile(thumb.absolutePath)
        val source = thumbnailBitmap ?: return null
        var out: Bitmap? = null
        // out holds whatever the callback set before process returned; it stays null if the
        // callback was not called by then.
        processor.process(source, item, true) { out = it }
        return out
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(ItemFilterBindingInflater(LayoutInflater.from(context), parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val filter = item as FilterItem? ?: return
        val viewHolder = holder as BindingViewHolder<ItemFilterBinding>
        viewHolder.binding.tvStyleName.text = filter.name
        // Invisible rather than gone, so the border keeps its space and tiles do not shift when
        // the selection moves.
        ViewUtils.setVisibleOrInvisible(viewHolder.binding.viewBorder, position == selectedPosition)
        ViewUtils.setVisibleOrGone(viewHolder.binding.loadingMaterial, false)
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // Only ListConfigItem packs download thumbs; other packs go straight to the thumbnail
            // task.
            if (filter.storeBean is ListConfigItem &&
                !File(ResourcePaths.getFilterPath(filter.folder), "thumb" + filter.index).exists()
            ) {
                ThumbDownloadTask(this@FilterAdapter, filter).run()
            }
            FilterThumbnailCoroutine(filter, this@FilterAdapter, viewHolder).run()
        }
    }
}
