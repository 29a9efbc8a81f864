package app.filter

import app.config.StoreBean

/** The filters of the store list as last loaded, in display order, and their packages. */
object FilterCatalog {
    @JvmField
    val firstKeys = ArrayList<String>()

    @JvmStatic
    fun loadFilters(items: List<StoreBean>): List<StoreBean> {
        firstKeys.clear()
        items.mapTo(firstKeys) { it.packageName }
        return items
    }
}
