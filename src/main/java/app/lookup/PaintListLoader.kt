package app.lookup

import app.bitmap.FileShareUtils
import app.config.Status
import app.config.StoreBean
import app.fileio.FileReadUtils
import app.store.neural.ResourceStore
import org.json.JSONObject

class PaintListLoader(private val source: LocalStoreDataSource) {
    /**
     * 加载绘图笔刷列表。
     *
     * 与其它 Loader 共用"预下载包 → assets 兜底"的双源机制（`paint.json`），
     * 并将版本号写入 `paintVersion`。读取或解析失败时返回空列表。
     */
    suspend fun loadPaintList(): Pair<Boolean, List<StoreBean>> {
        val result = mutableListOf<StoreBean>()
        var isFromAssets = false
        try {
            val cacheFile =
                ResourceStore.resolveFile("paint.json")
            val jsonText = (if (cacheFile.exists()) {
                FileReadUtils.readFile(cacheFile, "utf-8")
            } else {
                isFromAssets = true
                val stream = FileShareUtils.appContext.assets.open("paint.json")
                FileReadUtils.readStream(stream, "utf-8")
            }) ?: return Pair(isFromAssets, emptyList())

            val jsonObj = JSONObject(jsonText)
            SettingsStore.put(SettingsStore.Keys.paintVersion, jsonObj.optInt("version"))

            val arr = jsonObj.getJSONArray("items")
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val item = Status(o)
                if (source.deviceLevel >= item.startVersion) result += item
            }
            result.sortWith(Comparator { a, b -> a.orderInTab.compareTo(b.orderInTab) })
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(isFromAssets, emptyList())
        }
        return Pair(isFromAssets, result)
    }
}
