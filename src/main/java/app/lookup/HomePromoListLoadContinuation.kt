/*
 * Loads home promo items with the same source choice, version recording and sorting as the other
 * loaders. Each LocalizedConfigItem must also fall inside a version window and pass a country
 * check. The window's upper end comes from getOrder2. The list is returned sorted without further
 * conversion, or empty on any exception.
 */
package app.lookup

import app.bitmap.FileShareUtils
import app.config.LocalizedConfigItem
import app.config.StoreBean
import app.photo.util.PhotoUtils
import app.store.neural.LottieDownloadManager
import org.json.JSONObject

/**
 * Body of LocalStoreDataSource.loadHomePromoList.
 * Loads home promo data from downloaded storage or the bundled asset,
 * records the data version, filters items by version range and country, sorts by display order.
 * The first value of the result tells whether the bundled asset was used.
 */
internal class HomePromoListLoadContinuation(
    private val dataSource: LocalStoreDataSource
) : Function0<Pair<Boolean, List<StoreBean>>> {

    override fun invoke(): Pair<Boolean, List<StoreBean>> {
        val empty: List<StoreBean> = emptyList()
        var useLocal = false
        val promoItems = ArrayList<StoreBean>()

        try {
            val file = LottieDownloadManager.ResourceStore.getFile("promo.json")

            val jsonText: String?
            if (!file.exists()) {
                useLocal = true
                jsonText = PhotoUtils.readStreamToString(
                    FileShareUtils.getAppContext().getAssets().open("promo.json"),
                    "utf-8"
                )
            } else {
                jsonText = PhotoUtils.readFileAsString(file, "utf-8")
            }

            if (jsonText == null) {
                return Pair(useLocal, empty)
            }

            val root = JSONObject(jsonText)

            val key = SettingsStore.Keys.promoVersionKey.value
            val remoteVersion = root.optInt("version")
            SettingsStore.put(key, remoteVersion)

            val items = root.getJSONArray("items")
            val size = items.length()
            promoItems.clear()

            for (i in 0 until size) {
                val obj = items.optJSONObject(i)
                if (obj != null) {
                    val item = LocalizedConfigItem(obj)
                    // Read once per item and used for both bounds of the window.
                    val ver = dataSource.getCurrentVersion()
                    // The window is half-open: with start 3 and getOrder2 6, versions 3, 4 and 5
                    // keep the item and version 6 drops it.
                    if (ver >= item.getStartVersion() && ver < item.getOrder2()) {
                        // Items inside the window that isCountryAllowed rejects are skipped with
                        // continue and never added.
                        if (!FileShareUtils.isCountryAllowed(item.getEnableCountry(), item.getDisableCountry())) {
                            continue
                        }
                        promoItems.add(item)
                    }
                }
            }

            // Equal tab orders keep the order they had in the file because sortWith is stable;
            // orders 2, 1, 2 become 1, 2, 2 with the two 2s in file order.
            promoItems.sortWith(SelectorComparatorF({ lhs: Any?, rhs: Any? ->
                val pa = lhs as LocalizedConfigItem
                val pb = rhs as LocalizedConfigItem
                Integer.valueOf(pa.getOrderInTab().compareTo(pb.getOrderInTab()))
            }, 0))

            return Pair(useLocal, promoItems)

        } catch (e1: Exception) {
            e1.printStackTrace()
            return Pair(useLocal, empty)
        }
    }
}
