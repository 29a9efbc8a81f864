/*
 * Builds the category list the same way as the other loaders, but reads categories instead of
 * items and wraps each object as StoreFilterBean. It applies a country rule on top of the version
 * rule. The sorted list is returned as is, with no further conversion. A read failure, a parse
 * error or a missing categories array all end in the catch and give an empty list.
 */
package app.lookup

import app.bitmap.FileShareUtils
import app.config.StoreBean
import app.config.StoreFilterBean
import app.photo.util.PhotoUtils
import app.store.neural.LottieDownloadManager
import org.json.JSONObject

/**
 * Body of LocalStoreDataSource.loadClassifyList.
 * Loads classify data from downloaded storage or the bundled asset,
 * records the data version, filters categories by version and country, sorts by order.
 * The first value of the result tells whether the bundled asset was used.
 */
internal class ClassifyListLoadContinuation(
    private val dataSource: LocalStoreDataSource
) : Function0<Pair<Boolean, List<StoreBean>>> {

    override fun invoke(): Pair<Boolean, List<StoreBean>> {
        val empty = emptyList<StoreBean>()
        var useLocal = false
        var jsonText: String? = null
        val categories = ArrayList<StoreBean>()

        try {
            // The downloaded copy and the packed asset use different names, classify140.json and
            // classify.json, so changing one name affects only that source.
            val remoteFile = LottieDownloadManager.ResourceStore.getFile("classify140.json")

            if (remoteFile.exists()) {
                jsonText = PhotoUtils.readFileAsString(remoteFile, "utf-8")
            } else {
                useLocal = true
                jsonText = PhotoUtils.readStreamToString(
                    FileShareUtils.getAppContext().getAssets().open("classify.json"),
                    "utf-8"
                )
            }

            if (jsonText == null) {
                return Pair(useLocal, empty)
            }

            val root = JSONObject(jsonText)

            val key = SettingsStore.Keys.classifyVersionKey.value
            val remoteVersion = root.optInt("version")
            SettingsStore.put(key, remoteVersion)

            val items = root.getJSONArray("categories")
            val itemCount = items.length()
            categories.clear()

            for (i in 0 until itemCount) {
                // Entries that are not JSON objects come back as null and are skipped.
                val obj = items.optJSONObject(i)
                if (obj != null) {
                    val item = StoreFilterBean(obj)
                    // With current version 5, an item whose start version is 7 is dropped and one
                    // starting at 5 is kept.
                    if (dataSource.getCurrentVersion() >= item.getStartVersion()) {
                        // Items pass only when FileShareUtils.isCountryAllowed returns true for
                        // their enable and disable country values; the version check runs first.
                        if (FileShareUtils.isCountryAllowed(item.getEnableCountry(), item.getDisableCountry())) {
                            categories.add(item)
                        }
                    }
                }
            }

            categories.sortWith(SelectorComparatorD({ lhs: Any?, rhs: Any? ->
                val sa = lhs as StoreFilterBean
                val sb = rhs as StoreFilterBean
                val result = sa.getOrderInTab().compareTo(sb.getOrderInTab())
                result
            }, 0))

            return Pair(useLocal, categories)

        } catch (e1: Exception) {
            e1.printStackTrace()
            return Pair(useLocal, empty)
        }
    }
}
