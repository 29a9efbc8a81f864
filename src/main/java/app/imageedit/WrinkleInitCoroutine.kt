/*
 * Builds and shows the wrinkle mask for one index: the fragment fills an ALPHA_8 bitmap the size
 * of the original on the caller's dispatcher, then the view, strength, list item and apply button
 * are updated on the main thread.
 */
package app.imageedit

import android.graphics.Bitmap
import app.model.WrinkleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WrinkleInitCoroutine(
    private val fragment: ImageWrinkleFragment,
    private val index: Int
) {
    suspend operator fun invoke() {
        val mask = Bitmap.createBitmap(
            fragment.originalBitmap!!.width,
            fragment.originalBitmap!!.height,
            Bitmap.Config.ALPHA_8
        )
        fragment.applyWrinkleMask(mask, index)

        withContext(Dispatchers.Main) {
            fragment.containerBinding.wrinkleView.setMaskBitmap(mask, index)
            // Strength is stored as 0–100 with a default of 100, so 40 becomes 0.4f, and 0 marks
            // the item as not applied.
            val progress = fragment.strengthMap[index] ?: 100
            fragment.containerBinding.wrinkleView.setStrength(progress / 100f, index)
            fragment.animatePanelHeight(
                fragment.containerBinding.wrinkleView.maskState, null
            )
            (fragment.getWrinkleAdapter().getItem(index) as WrinkleItem?)?.let {
                it.applied = progress != 0
                fragment.getWrinkleAdapter().notifyItemChanged(index)
            }
            fragment.updateApplyButton()
        }
    }
}
