/*
 * Builds an alpha-only mask the size of the original bitmap and fills it for the selected item. It
 * then switches to Main to install the mask and image and restore that item's strength.
 */
package app.imageedit

import android.graphics.Bitmap
import app.model.WrinkleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 生成去皱遮罩，然后在主线程刷新去皱视图和当前选中项的强度。
 */
internal suspend fun ImageWrinkleFragment.requestSuccess() {
    // ALPHA_8 keeps one byte per pixel, so the mask holds only coverage and no colour.
    val wrinkleMap = Bitmap.createBitmap(originalBitmap!!.width, originalBitmap!!.height, Bitmap.Config.ALPHA_8)
    ImageWrinkleFragment.applyWrinkleMask(this@requestSuccess, wrinkleMap, wrinkleAdapter.selectedPosition)
        withContext(Dispatchers.Main) {
            containerBinding.wrinkleView.setMaskBitmap(wrinkleMap, wrinkleAdapter.selectedPosition)
            containerBinding.wrinkleView.setImage(originalBitmap)
            val wrinkleData = wrinkleData
            wrinkleData.dirty = false
            // With no selection (-1), item 0 is used. A missing strength defaults to 100, so a
            // stored 60 becomes 0.6, and a stored 0 marks the item as not applied.
            val index = wrinkleAdapter.selectedPosition.let { if (it == -1) 0 else it }
            val process = strengthMap[index] ?: 100
            containerBinding.wrinkleView.setStrength(process / 100f, index)
            val item = wrinkleAdapter.getItem(index) as WrinkleItem? ?: return@withContext
            item.applied = process != 0
            wrinkleAdapter.notifyItemChanged(index)
        }
}
