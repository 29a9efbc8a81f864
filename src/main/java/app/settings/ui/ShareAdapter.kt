/*
 * Shows a fixed set of four share targets, built once from the activity's drawables and strings.
 * Each row is sized to a quarter of the screen width minus the side margins. Binding sets the
 * icon, label, enabled state and width on every holder. The enabled flag is read at bind time, so
 * changing it affects a row only when that row binds again. Each ShareItem also carries an int id
 * and a string returned by AppHelper.decodeString.
 */
package app.settings.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AppUtils
import app.settings.model.ShareItem
import app.support.AppHelper
import app.ui.BaseAdapter
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.BaseActivity
import faceapp.photoeditor.face.databinding.ItemResultShareBinding

class ShareAdapter(activity: BaseActivity<*, *>) : BaseAdapter(
    buildItems(activity)
) {
    var enabled: Boolean = true
    var itemWidth: Int

    /**
     * Example: at 1080px wide and density 3, 21dp is 63px, so (1080 - 126) / 4 = 238px. The dp
     * value is truncated before it is doubled, and the division rounds down.
     */
    init {
        val resources = activity.resources
        val metrics = resources.displayMetrics
        // Four columns across the screen width minus 21dp on each side
        itemWidth = (metrics.widthPixels - AppUtils.dpToPx(activity, 21f).toInt() * 2) / 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, any: Any?) {
        // A null item leaves the holder as it was.
        val item = any as ShareItem?
        (holder as BindingViewHolder<ItemResultShareBinding>).binding.apply {
            if (item != null) {
                shareImage.setImageResource(item.iconRes)
                shareText.setText(item.text)
                holder.itemView.isEnabled = enabled

                // Give every item the same column width
                holder.itemView.layoutParams.apply {
                    width = itemWidth
                    // Assigning the params back asks the view for a new layout pass with the
                    // changed width.
                    holder.itemView.layoutParams = this
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row uses the same share layout, so viewType is ignored.
        return BindingViewHolder(parent, ShareItemBindingInflater)
    }

    companion object {
        /**
         * Ids skip 1; the order of the add calls, not the id, sets the display order.
         */
        private fun buildItems(activity: BaseActivity<*, *>): ArrayList<ShareItem> {
            val items = ArrayList<ShareItem>()
            val resources = activity.resources
            items.add(
                ShareItem(
                    0, R.drawable.ic_share_facebook,
                    resources.getString(R.string.text_share_facebook),
                    AppHelper.decodeString("WHQeZXI=", "sL7vFqzo")
                )
            )
            items.add(
                ShareItem(
                    2, R.drawable.ic_share_instragram,
                    resources.getString(R.string.text_share_instragram),
                    AppHelper.decodeString("Mm8OLhtuBXQzZxBhKy5Xbi9yDGlk", "t58Qyulv")
                )
            )
            items.add(
                ShareItem(
                    3, R.drawable.ic_share_whatapp,
                    resources.getString(R.string.text_share_whatapp),
                    AppHelper.decodeString("Mm8OLgVoF3QhYRJw", "kDCSZAp3")
                )
            )
            items.add(
                ShareItem(
                    4, R.drawable.ic_share_mess,
                    resources.getString(R.string.text_share_messenger),
                    AppHelper.decodeString("C28JLhRhJ2U3b1dra2tTdBZuYQ==", "DOfIyoXE")
                )
            )
            return items
        }
    }
}
