/*
 * Reads portrait groups from a downloaded portrait.json, or from the bundled asset when no such
 * file exists. It keeps only the categories the data source's device level allows and sorts them
 * by tab order. It also saves the file's version to SettingsStore. Any read or parse failure
 * returns an empty list, still tagged with the source.
 */
package app.lookup

import app.bitmap.FileShareUtils
import app.config.PortraitGroupBean
import app.store.neural.LottieDownloadManager
import java.io.InputStream
import org.json.JSONObject

class PortraitListLoader(private val dataSource: LocalStoreDataSource) {

    // The first value of the pair is true when the list was read from the bundled asset
    suspend fun loadPortraitList(): Pair<Boolean, Any?> {
        var inputStream: InputStream? = null
        var fromAssets = false
        var fileContent: String? = null
        var list = arrayListOf<PortraitGroupBean>()
        try {
            val portraitFile =
                LottieDownloadManager.ResourceStore.getFile("portrait.json")
            if (portraitFile.exists()) {
                fileContent = portraitFile.readFileAsString("utf-8")
            } else {
                // Set before opening, so a failed asset read still reports the asset as the
                // source.
                fromAssets = true
                inputStream =
                    FileShareUtils.appContext.assets.open("portrait.json")
                fileContent = inputStream.readStreamToString("utf-8")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(fromAssets, emptyList<PortraitGroupBean>())
        }
        try {
            if (fileContent == null) return Pair(fromAssets, emptyList<PortraitGroupBean>())
            val jsonObject = JSONObject(fileContent)
            // A file with no "version" stores 0.
            SettingsStore.put(SettingsStore.Keys.portraitVersion, jsonObject.optInt("version"))

            // This throws if "categories" is missing, and the catch below turns that into an empty
            // list.
            val arrJson = jsonObject.getJSONArray("categories")
            val length = arrJson.length()
            list.clear()
            for (i in 0 until length) {
                val categories = arrJson.optJSONObject(i) ?: continue
                val storeBean = PortraitGroupBean(categories)
                // For example, a device level of 2 keeps groups whose startVersion is 2 or less
                // and drops those with 3.
                if (dataSource.deviceLevel >= storeBean.startVersion) {
                    list.add(storeBean)
                }
            }
            // The sort is stable, so groups with the same orderInTab keep their file order.
            list.sortWith { lhs, rhs ->
                lhs.orderInTab.compareTo(rhs.orderInTab)
            }
            return Pair(fromAssets, list)
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(fromAssets, emptyList<PortraitGroupBean>())
        }
    }
}
