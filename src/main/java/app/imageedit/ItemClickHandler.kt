package app.imageedit

import android.view.View
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.ViewUtils
import app.ui.BaseAdapter
import app.model.WrinkleItem
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Taps on the tool lists of the editor pages; [type] tells which: 2 the body page's auto tools, 8 the wrinkle page's parts. */
class ItemClickHandler(val target: Any, val type: Int) : BaseAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
        when (type) {
            2 -> {
                val fragment = target as BodyEditFragment
                val item = fragment.autoAdapter.getItem(position) as EditItem? ?: return
                // Nothing happens before the body was found, for a part it did not find, or for the tool already on.
                if (!fragment.modelLoaded || !item.enabled || fragment.autoAdapter.selectedIndex == position) return
                Analytics.logEvent(fragment.appActivity, PageType.Body, item.eventName, true)
                fragment.autoAdapter.select(position)
                ViewUtils.setVisibleOrGone(fragment.binding.autoBodySeekbar, true)
                fragment.binding.autoBodySeekbar.setSeekBarCurrent(
                    (AssetReader.readValueAt(fragment.bodyParams, position) / 0.3f * 100).toInt()
                )
            }
            8 -> {
                // The wrinkle page's parts (all, forehead, under-eye, smile line) divide the auto
                // result: a tap with auto off turns it on first; the part then shows through its
                // mask at its strength, which the slider takes.
                val fragment = target as ImageWrinkleFragment
                val adapter = fragment.getWrinkleAdapter()
                val item = adapter.getItem(position) as WrinkleItem? ?: return
                val view = fragment.containerBinding.wrinkleView
                if (adapter.selectedPosition == position) return
                if (!view.isAutoApplied) fragment.checkAutoAvailability()
                if (!view.isAutoApplied) return
                Analytics.logEvent(fragment.appActivity, PageType.Wrinkle, item.eventName, true)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
                fragment.binding.seekbarWrinkle.setSeekBarCurrent(fragment.strengthMap[position] ?: 100)
                view.setAutoPart(true)
                fragment.lifecycleScope.launch(Dispatchers.IO) { WrinkleInitCoroutine(fragment, position)() }
            }
        }
    }
}
