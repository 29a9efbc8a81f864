/*
 * Loads the filter list: the JSON text comes from the downloaded filter.json or, when that is
 * absent, the asset of the same name. Its items become ListConfigItem entries filtered by start
 * version, and the tab-ordered result is handed to FilterCatalog.loadFilters. The catalog's
 * output, not the parsed items, is what the caller receives. Failures anywhere return an empty
 * list.
 */
package app.lookup

import app.config.ListConfigItem
import app.config.StoreBean
import app.bitmap.FileShareUtils
import app.filter.FilterCatalog
import app.photo.util.PhotoUtils
import app.store.neural.LottieDownloadManager
import org.json.JSONObject

/**
 * Body of LocalStoreDataSource.loadFilterList.
 * Loads filter data from downloaded storage or the bundled asset,
 * records the data version, filters items by version, sorts by display order.
 * The first value of the result tells whether the bundled asset was used.
 */
internal class FilterListLoadContinuation(
    private val dataSource: LocalStoreDataSource
) : Function0<Pair<Boolean, List<StoreBean>>> {

    override fun invoke(): Pair<Boolean, List<StoreBean>> {
        val empty = emptyList<StoreBean>()
        var useLocal = false
        var jsonText: String? = null
        val filters = ArrayList<StoreBean>()

        try {
            val remoteFile = LottieDownloadManager.ResourceStore.getFile("filter.json")

            if (remoteFile.exists()) {
                jsonText = PhotoUtils.readFileAsString(remoteFile, "utf-8")
            } else {
                useLocal = true
                jsonText = PhotoUtils.readStreamToString(
                    FileShareUtils.getAppContext().getAssets().open("filter.json"),
                    "utf-8"
                )
            }

            // A null read result stops here with an empty list and no version stored.
            if (jsonText == null) {
                return Pair(useLocal, empty)
            }

            val root = JSONObject(jsonText)

            val key = SettingsStore.Keys.filterVersionKey.value
            val remoteVersion = root.optInt("version")
            SettingsStore.put(key, remoteVersion)

            // getJSONArray throws when items is missing or not an array; the catch then returns an
            // empty list, though the version has already been saved.
            val items = root.getJSONArray("items")
            val itemCount = items.length()
            filters.clear()

            for (i in 0 until itemCount) {
                val obj = items.optJSONObject(i)
                if (obj != null) {
                    val item = ListConfigItem(obj)
                    if (dataSource.getCurrentVersion() >= item.getStartVersion()) {
                        filters.add(item)
                    }
                }
            }

            // Sorted before loadFilters sees the list, so the catalog receives items in ascending
            // tab order.
            filters.sortWith(SelectorComparatorE({ lhs: Any?, rhs: Any? ->
                val fa = lhs as ListConfigItem
                val fb = rhs as ListConfigItem
                val result = fa.getOrderInTab().compareTo(fb.getOrderInTab())
                result
            }, 0))

            val wrappedList = FilterCatalog.loadFilters(filters)

            // toMutableList copies the catalog's result into a new list.
            return Pair(useLocal, wrappedList.toMutableList())

        } catch (e1: Exception) {
            e1.printStackTrace()
            return Pair(useLocal, empty)
        }
    }
}
