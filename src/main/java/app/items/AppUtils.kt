/*
 * Both builders walk the entries in order and keep only the StoreBannerBean ones. For each one
 * they add a TabInfo through tabOf, then one item per banner, tied to that tab by index. They
 * return the tabs and the flat list of items together.
 */
package app.items

import android.content.Context
import app.config.StoreBannerBean
import app.config.StoreBean
import app.makeup.MakeupPresetData
import app.tabs.LipsItemData
import app.tabs.TabInfo

/**
 * Groups the store's entries into tabs: each entry is a tab (its texts and name), and the items
 * of its list are listed under it in order.
 */
object AppUtils {
    @JvmStatic
    fun buildMirrorItems(context: Context, entries: ArrayList<StoreBean>): Pair<List<TabInfo>, List<LipsItemData>> {
        val tabs = ArrayList<TabInfo>()
        val items = ArrayList<LipsItemData>()
        entries.filterIsInstance<StoreBannerBean>().forEach { entry ->
            tabs.add(tabOf(entry))
            entry.banners.forEach { child ->
                items.add(LipsItemData().apply {
                    // tabs.size - 1 is read right after the tab is added, so it is that tab's
                    // index: the banners of the third kept entry get 2.
                    categoryIndex = tabs.size - 1
                    name = child.name
                    packageName = child.packageName
                    thumbUrl = child.iconURL
                    url = child.packageURL
                })
            }
        }
        return Pair(tabs, items)
    }

    @JvmStatic
    fun buildItemsWithGroups(context: Context, entries: ArrayList<StoreBean>): Pair<List<TabInfo>, List<MakeupPresetData>> {
        val tabs = ArrayList<TabInfo>()
        val items = ArrayList<MakeupPresetData>()
        entries.filterIsInstance<StoreBannerBean>().forEach { entry ->
            tabs.add(tabOf(entry))
            entry.banners.forEach { child ->
                items.add(MakeupPresetData().apply {
                    itemName = child.name
                    name = child.name
                    packName = child.packageName
                    thumbUrl = child.iconURL
                    belongType = tabs.size - 1
                    // items.size is read before this item is added, so it is the item's 0-based
                    // place in the whole list across all tabs: first 0, then 1, and so on.
                    position = items.size
                })
            }
        }
        return Pair(tabs, items)
    }

    /**
     * Null values are dropped from textMap so the rest can be cast to non-null; the entry's name
     * fills both name slots of the TabInfo.
     */
    private fun tabOf(entry: StoreBannerBean) = TabInfo(
        entry.textMap.filterValues { it != null }.mapValues { it.value!! }, entry.name, entry.type, entry.name
    )
}
