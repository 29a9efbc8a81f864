/*
 * Handles taps in the makeup paint list. Only type 0 does anything, and it casts the held fragment
 * to ImageMakeupPaintFragment. Position 0 clears the stamp and resets the brush. Position 1 turns
 * on touch and loads the built-in stamp drawable. Any later position clears the stamp and starts
 * PaintFilterDownloader on an IO coroutine. After that, the adapter's selection moves to the
 * tapped row and the brush store gets the new and old positions.
 */
package app.imageedit

import faceapp.photoeditor.face.R
import app.ui.BaseAdapter
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.Status

/**
 * Handles item clicks of the makeup paint screen (type 0).
 */
class PaintItemClickListener : BaseAdapter.OnItemClickListener {
    /**
     * Picks the branch in onItemClick; any value other than 0 is ignored.
     */
    val type: Int
    /**
     * Held as Any; for type 0 the cast on use throws if it is not an ImageMakeupPaintFragment.
     */
    val fragment: Any

    constructor(fragment: Any, type: Int) {
        this.type = type
        this.fragment = fragment
    }

    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        when (type) {
            0 -> {
                val imagePaintFragment = fragment as ImageMakeupPaintFragment
                // Tapping the row that is already selected does nothing, except at position 0,
                // where a repeat tap resets the brush again.
                if (imagePaintFragment.paintAdapter.selectedPosition == position
                    && position != 0
                ) {
                    return
                }
                // A null item skips the stamp setup, but the selection and brush store still
                // update below.
                val item: Status? =
                    imagePaintFragment.paintAdapter.getItem(position) as Status?
                if (position == 0) {
                    imagePaintFragment.getPaintBinding().paintView.setStampBitmap(null)
                    imagePaintFragment.resetBrush()
                } else {
                    val paintView = imagePaintFragment.getPaintBinding().paintView
                    // The previous stamp is cleared and the view redrawn, so it does not stay on
                    // screen while another item's content loads.
                    paintView.setStampBitmap(null)
                    paintView.invalidate()
                    if (item != null) {
                        when (position) {
                            1 -> {
                                imagePaintFragment.getPaintBinding().paintView.setEnableTouch(
                                    true
                                )
                                imagePaintFragment.getPaintBinding().paintView.setStampBitmap(
                                    BitmapFactory.decodeResource(
                                        imagePaintFragment.resources,
                                        R.drawable.img_paint_stamp
                                    )
                                )
                            }
                            else -> {
                                // Runs in the fragment's lifecycleScope on the IO dispatcher, off
                                // the main thread.
                                imagePaintFragment.lifecycleScope.launch(Dispatchers.IO) {
                                    PaintFilterDownloader(item, imagePaintFragment)
                                }
                            }
                        }
                    }
                }
                // Read before the adapter changes it, so the brush store receives the position
                // being left.
                val oldPos = imagePaintFragment.paintAdapter.selectedPosition
                imagePaintFragment.paintAdapter.run {
                    if (selectedPosition != position) {
                        val oldSelectedPosition = selectedPosition
                        selectedPosition = position
                        // Both rows are redrawn to move the highlight; going from 3 to 5 notifies
                        // rows 3 and 5.
                        notifyItemChanged(oldSelectedPosition)
                        notifyItemChanged(selectedPosition)
                    }
                }
                // Also reached on a repeat tap of position 0, where oldPos and position are both
                // 0.
                imagePaintFragment.getBrushStore().setPosition(0, position, oldPos)
            }
            else -> {}
        }
    }
}
