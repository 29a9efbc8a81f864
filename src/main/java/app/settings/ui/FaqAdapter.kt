/*
 * Binds FAQ rows, each a title plus an ExpandableLayout whose body is rebuilt on every bind from
 * up to three text resources, each followed by up to two images. The open row is chosen by
 * expandedPosition: a bind opens only the row whose position matches it, and does so without
 * animation. Every row shares one ChildExpandListener, which scrolls the RecyclerView after a
 * child expands so the child's top plus an 80dp margin fits within the visible extent. The dp
 * sizes are turned into pixels lazily through getContext() and cached, so each is computed only
 * when first read.
 */
package app.settings.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AppUtils
import app.settings.model.QaItem
import app.ui.BaseAdapter
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterQaBinding
import faceapp.photoeditor.face.widget.ExpandableLayout
import faceapp.photoeditor.face.widget.FontTextView
import zoom.IconImageView
import java.util.ArrayList

class FaqAdapter(list: ArrayList<QaItem>) : BaseAdapter(list) {

    /**
     * Extra room, in pixels, that ChildExpandListener wants below a newly expanded child's top.
     */
    private val scrollThreshold: Float by lazy { AppUtils.dpToPx(getContext(), 80f) }
    private val iconSpacingPx: Float by lazy { AppUtils.dpToPx(getContext(), 10f) }
    /**
     * Top margin above each answer text view; images use the smaller iconSpacingPx through
     * getIconSpacing().
     */
    private val textTopMargin: Float by lazy { AppUtils.dpToPx(getContext(), 15f) }

    /**
     * Returns at once for any item that is not a QaItem, including null. A zero resource id means
     * the slot is absent. A text block is added only if its text id is non-zero, and its images
     * are checked only inside that block, so an image whose text id is zero is never shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        if (item !is QaItem) return
        (holder as BindingViewHolder<AdapterQaBinding>).binding.apply {
            if (item != null) {
                title.setText(item.title)
                // Passing false applies the state without animation, so a recycled holder snaps
                // straight to open or closed; with expandedPosition at -1, every row binds closed.
                expandableLayout.setExpanded(position == expandedPosition, false)
                expandableLayout.setOnExpandListener(expandListener)
                // Clears the views added by an earlier bind of this recycled holder; without this,
                // the body would grow on every rebind.
                expandContainer.removeAllViews()
                if (item.text1 != 0) {
                    FontTextView(getContext()).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_33))
                        textSize = 12f
                        setText(item.text1)
                        layoutParams = createLayoutParams(textTopMargin.toInt())
                    }.let(expandContainer::addView)
                    if (item.icon1 != 0) {
                        IconImageView(getContext()).apply {
                            setImageResource(item.icon1)
                            layoutParams = createLayoutParams(getIconSpacing().toInt())
                        }.let(expandContainer::addView)
                    }
                    if (item.tintedIcon1 != 0) {
                        IconImageView(getContext()).apply {
                            setImageResource(item.tintedIcon1)
                            setBackgroundColor(Color.BLUE)
                            layoutParams = createLayoutParams(getIconSpacing().toInt())
                        }.let(expandContainer::addView)
                    }
                }
                // The second and third blocks follow the first block's pattern, each with its own
                // text id and two image ids.
                if (item.text2 != 0) {
                    TextView(getContext()).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_33))
                        textSize = 12f
                        setText(item.text2)
                        layoutParams = createLayoutParams(textTopMargin.toInt())
                    }.let(expandContainer::addView)
                    if (item.icon2 != 0) {
                        IconImageView(getContext()).apply {
                            setImageResource(item.icon2)
                            layoutParams = createLayoutParams(getIconSpacing().toInt())
                        }.let(expandContainer::addView)
                    }
                    if (item.icon2Extra != 0) {
                        IconImageView(getContext()).apply {
                            setImageResource(item.icon2Extra)
                            layoutParams = createLayoutParams(getIconSpacing().toInt())
                        }.let(expandContainer::addView)
                    }
                }
                if (item.text3 != 0) {
                    TextView(getContext()).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_33))
                        textSize = 12f
                        setText(item.text3)
                        layoutParams = createLayoutParams(textTopMargin.toInt())
                    }.let(expandContainer::addView)
                    if (item.icon3 != 0) {
                        IconImageView(getContext()).apply {
                            setImageResource(item.icon3)
                            layoutParams = createLayoutParams(getIconSpacing().toInt())
                        }.let(expandContainer::addView)
                    }
                    if (item.icon3Extra != 0) {
                        IconImageView(getContext()).apply {
                            setImageResource(item.icon3Extra)
                            layoutParams = createLayoutParams(getIconSpacing().toInt())
                        }.let(expandContainer::addView)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // All rows share one layout, so viewType is ignored and every holder inflates the FAQ row
        // through QaBindingInflater.
        return BindingViewHolder(parent, QaBindingInflater)
    }

    fun getIconSpacing() = iconSpacingPx

    /**
     * One listener, created on first bind and shared by every row.
     */
    private val expandListener: ChildExpandListener by lazy { ChildExpandListener() }
    /**
     * Adapter position of the open row; -1 matches no position. A change shows only on rows that
     * are bound again afterwards.
     */
    var expandedPosition: Int = -1

    companion object {
        /**
         * Gives full-width, wrap-height params for a vertical LinearLayout child, with a new
         * instance on each call so every added view gets its own params.
         */
        fun createLayoutParams(topMargin: Int): LinearLayout.LayoutParams {
            return LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.topMargin = topMargin
            }
        }
    }

    // Scrolls the list so that a freshly expanded answer is not hidden below the visible area
    inner class ChildExpandListener : ExpandableLayout.OnExpandListener {
        override fun onChildExpanded(child: View) {
            // getLocationInWindow fills [x, y]; only y, the child's top in window coordinates, is
            // used.
            val location = IntArray(2)
            child.getLocationInWindow(location)
            // Example: a top of 1500px, a threshold of 240px (80dp at density 3) and an extent of
            // 1600 give 1740 > 1600, so the list scrolls by 140px; when the sum fits, nothing
            // moves.
            if (location[1] + scrollThreshold > recyclerView().computeVerticalScrollExtent()) {
                recyclerView().scrollBy(
                    0,
                    (location[1] + scrollThreshold - recyclerView().computeVerticalScrollExtent()).toInt()
                )
            }
        }
    }
}
