/*
 * Renders a filter's thumbnail through the adapter on the caller's dispatcher, then switches to
 * the main thread to show it in the holder's image view. If the bitmap is not valid, a placeholder
 * drawable is shown instead.
 */
package app.imageedit

import app.filter.FilterItem
import app.bitmap.BitmapUtils
import app.settings.ui.BindingViewHolder
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ItemFilterBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class FilterThumbTask(
    private val holder: BindingViewHolder<ItemFilterBinding>,
    private val item: FilterItem,
    private val adapter: FilterAdapter
) {
    suspend fun run() {
        val bitmap = adapter.renderThumbnail(item)

        withContext(Dispatchers.Main) {
            // If the coroutine was cancelled while rendering, the view is left as it is.
            if (!isActive) return@withContext
            if (BitmapUtils.isBitmapValid(bitmap)) {
                holder.binding.ivStylePic.setImageBitmap(bitmap)
            } else {
                holder.binding.ivStylePic.setImageResource(R.drawable.main_icon_style_none)
            }
        }
    }
}
