package app.imageedit

import android.graphics.Bitmap
import app.settings.ui.BindingViewHolder
import app.bitmap.BitmapUtils
import app.filter.FilterItem
import faceapp.photoeditor.face.databinding.ItemFilterBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class FilterThumbnailCoroutine(
    val item: FilterItem,
    val holder: FilterAdapter,
    val binding: BindingViewHolder<ItemFilterBinding>
) {
    suspend fun run() {
        var bitmap: Bitmap? = null
        val property = item.property
        val identity = property.isIdentity()
        val overlay = property.overlayPath
        val lookup = property.lookupPath
        val source = property.sourceTag
        val disabled = identity && overlay == null && lookup == null && source == null

        if (disabled) {
            bitmap = holder.thumbnailBitmap
        } else {
            try {
                bitmap = holder.renderThumbnail(item)
            } catch (e: Exception) {
                bitmap = holder.thumbnailBitmap
            }
        }

        withContext(Dispatchers.Main) {
            if (!isActive) return@withContext
            if (BitmapUtils.isBitmapValid(bitmap)) {
                binding.binding.ivStylePic.setImageBitmap(bitmap)
            } else {
                binding.binding.ivStylePic.setImageResource(faceapp.photoeditor.face.R.drawable.ad5)
            }
        }
    }
}
