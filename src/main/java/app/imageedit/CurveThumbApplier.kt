package app.imageedit

import android.graphics.Bitmap
import app.bitmap.BitmapUtils
import app.curve.CurveInfo
import app.settings.ui.BindingViewHolder
import faceapp.photoeditor.face.databinding.AdapterCurveItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

inline fun CoroutineScope.applyImageToView(
    bitmap: Bitmap,
    itemBinding: BindingViewHolder<AdapterCurveItemBinding>,
    adapter: ImageCurveFragment.CurveAdapter,
    idx: Int,
    filterItem: CurveInfo
) {
    if (!isActive) return

    val isValid = try {
        BitmapUtils.isBitmapValid(bitmap)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        if (isValid) {
            itemBinding.binding.ivCurveItem.setImageBitmap(bitmap)

            adapter.thumbnailCache.put(idx, bitmap)
        } else {
            itemBinding.binding.ivCurveItem.setImageResource(filterItem.mIconRes)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
