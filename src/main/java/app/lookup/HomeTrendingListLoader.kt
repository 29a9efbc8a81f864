package app.lookup

import app.bitmap.FileShareUtils
import app.config.TextConfigItem
import app.fileio.FileReadUtils
import app.store.neural.ResourceStore
import org.json.JSONObject

class HomeTrendingListLoader(private val source: LocalStoreDataSource) {
    /**
     * 加载首页趋势模板列表。
     *
     * 数据源优先级：
     * 1. 预下载目录中的 `trending.json`
     * 2. assets 内置的 `trending.json`
     *
     * 处理流程：
     * 1. 读取 JSON 并把版本号写入 `homeTrendingVersion`；
     * 2. 反序列化每项为 [TextConfigItem]；
     * 3. 过滤：设备版本区间 `[startVersion, limit)` + 国家检查；
     * 4. 按 `orderInTab` 升序排序。
     *
     * 读取或解析失败时返回空列表。
     */
    suspend fun loadHomeTrendingList(): Pair<Boolean, List<TextConfigItem>> {
        val result = mutableListOf<TextConfigItem>()
        var isFromAssets = false
        try {
            val cacheFile = ResourceStore.resolveFile("trending.json")
            val jsonText = (if (cacheFile.exists()) {
                FileReadUtils.readFile(cacheFile, "utf-8")
            } else {
                // 预下载包不存在，回退到 assets 内置资源。
                isFromAssets = true
                val stream = FileShareUtils.appContext.assets.open("trending.json")
                FileReadUtils.readStream(stream, "utf-8")
            }) ?: return Pair(isFromAssets, emptyList())

            val jsonObj = JSONObject(jsonText)
            // 记录配置的版本号。
            SettingsStore.put(SettingsStore.Keys.homeTrendingVersion, jsonObj.optInt("version"))

            val arr = jsonObj.getJSONArray("items")
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val item = TextConfigItem(o)
                // 只保留本机版本区间内且国家检查通过的模板。
                if (source.deviceLevel >= item.startVersion
                    && source.deviceLevel < item.limit
                    && FileShareUtils.isCountryAllowed(item.enableCountry, item.disableCountry)
                ) {
                    result += item
                }
            }
            result.sortWith(Comparator { a, b -> a.orderInTab.compareTo(b.orderInTab) })
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(isFromAssets, emptyList())
        }
        return Pair(isFromAssets, result)
    }
}
