package app.imageedit

import app.ui.BaseAdapter
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.Status

/**
 * Handles item clicks for two screens chosen by type: 0 is the makeup paint screen, any other
 * value the option list of SubClassifyFragment2.
 */
class PaintItemClickListener : BaseAdapter.OnItemClickListener {
    val type: Int
    val fragment: BaseEditFragment

    constructor(fragment: BaseEditFragment, type: Int) {
        this.type = type
        this.fragment = fragment
    }

    override fun onItemClick(adapter: BaseAdapter<*, *, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val imagePaintFragment = fragment as ImageMakeupPaintFragment
                // Clicking the already selected item does nothing, except position 0, which always
                // clears and resets the brush again.
                if (imagePaintFragment.paintAdapter.selectedPosition == position
                    && position != 0
                ) {
                    return
                }
                val item: Status? =
                    imagePaintFragment.paintAdapter.getItem(position) as Status?
                if (position == 0) {
                    // Position 0 clears the stamp and resets the brush.
                    imagePaintFragment.paintBinding.paintView.setStampBitmap(null)
                    imagePaintFragment.resetBrush()
                } else {
                    val paintView = imagePaintFragment.paintBinding.paintView
                    // Any non-zero pick first drops the current pattern so the old one is not
                    // drawn with the new choice.
                    paintView.patternBitmap = null
                    paintView.patternShader = null
                    paintView.invalidate()
                    if (item != null) {
                        imagePaintFragment.paintHelper
                        // Position 1 draws with a fixed stamp from resources; later positions load
                        // their paint on the IO dispatcher.
                        when (position) {
                            1 -> {
                                imagePaintFragment.paintBinding.paintView.setEnableTouch(
                                    true
                                )
                                imagePaintFragment.paintBinding.paintView.setStampBitmap(
                                    BitmapFactory.decodeResource(
                                        imagePaintFragment.resources,
                                        2131231486
                                    )
                                )
                            }
                            else -> {
                                imagePaintFragment.lifecycleScope.launch(Dispatchers.IO) {
                                    imagePaintFragment.paintHelper.paint(
                                        item.index, item.key
                                    )
                                }
                            }
                        }
                    }
                }
                // The old position is read before the adapter changes it, so the edit helper gets
                // both old and new.
                val oldPos = imagePaintFragment.paintAdapter.selectedPosition
                imagePaintFragment.paintAdapter.run {
                    if (selectedPosition != position) {
                        val oldSelectedPosition = selectedPosition
                        selectedPosition = position
                        // Both rows are refreshed so the old highlight clears and the new one
                        // shows.
                        notifyItemChanged(oldSelectedPosition)
                        notifyItemChanged(selectedPosition)
                    }
                }
                imagePaintFragment.editHelper
                    .onSelectionChanged(0, position, oldPos)
            }
            else -> {
                val classifyFragment2 = fragment as SubClassifyFragment2

                // Selection moves before the item is read, so the highlight updates even when the
                // item is null.
                classifyFragment2.optionAdapter.value.let {
                    if (it.selectedPosition != position) {
                        val oldSelectedPosition = it.selectedPosition
                        it.selectedPosition = position
                        it.notifyItemChanged(oldSelectedPosition)
                        it.notifyItemChanged(position)
                    }
                }

                (classifyFragment2.optionAdapter.value.getItem(position) as Int?)?.let { item ->
                    classifyFragment2.getViewModel().loadOption(item)
                    classifyFragment2.getViewModel().selectedOptionIndex = position
                }

            }
        }
    }
}
