/*
 * Binds one AI-look list row. It checks whether the file named by the item exists, then switches
 * to the main thread to set the visibility of the loading layout, reload icon, mask and border.
 * For a missing file, the payload index picks one of three not-ready layouts. An OutOfMemoryError
 * is recorded and followed by a garbage-collection request.
 */
package app.imageedit

import app.beauty.render.RenderParams
import app.settings.ui.BindingViewHolder
import app.bitmap.FileShareUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterAiLooksBinding
import app.bitmap.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.aiLooksBind(
    item: RenderParams,
    holder: BindingViewHolder<AdapterAiLooksBinding>,
    isSelected: Boolean,
    payloadIndex: Int?
) {
    try {
        // Readiness means only that a file exists at the item's name. This check runs on the
        // caller's dispatcher, before the switch to the main thread.
        val isReady = java.io.File(item.name ?: "").exists()
        // View state is updated on the main thread
        withContext(Dispatchers.Main) {
            // A ready item hides the loading and mask layers, and its border follows selection.
            if (isReady) {
                ViewUtils.setVisibleOrGone(holder.binding.layoutLoading, false)
                ViewUtils.setVisibleOrGone(holder.binding.flMask, false)

                ViewUtils.setVisibleOrInvisible(holder.binding.viewBorder, isSelected)
            } else {
                ViewUtils.setVisibleOrGone(holder.binding.layoutLoading, true)

                // A null index gives the default reload state. An index of -1 gives a different
                // reload icon. Any other index shows the in-progress spinner.
                if (payloadIndex != null) {
                    if (payloadIndex == -1) {
                        ViewUtils.setVisibleOrGone(holder.binding.imageReload, true)
                        holder.binding.imageReload.setImageResource(R.drawable.icon_timebox_unselected)
                        ViewUtils.setVisibleOrInvisible(holder.binding.viewBorder, isSelected)
                    } else {
                        // While the item is in progress the mask and spinner are shown, and the
                        // border is hidden even if the item is selected.
                        ViewUtils.setVisibleOrGone(holder.binding.flMask, true)
                        ViewUtils.setVisibleOrInvisible(holder.binding.viewBorder, false)
                        ViewUtils.setVisibleOrGone(holder.binding.imageLoading, true)
                    }
                } else {
                    ViewUtils.setVisibleOrGone(holder.binding.imageReload, true)
                    ViewUtils.setVisibleOrInvisible(holder.binding.viewBorder, isSelected)
                    // In the default not-ready state the mask appears only on the selected row.
                    ViewUtils.setVisibleOrGone(holder.binding.flMask, isSelected)
                    holder.binding.imageReload.setImageResource(R.drawable.adjust_auto)
                }
            }
        }
    } catch (e: OutOfMemoryError) {
        // Only out-of-memory errors are caught here. Views already changed before the error keep
        // their new state.
        FileShareUtils.recordError(e)
        System.gc()
    }
}
