package app.lookup

import app.bitmap.FileShareUtils
import app.config.ConfigItem
import app.config.StoreBean
import app.fileio.FileReadUtils
import app.store.neural.ResourceStore
import org.json.JSONObject

class LottieListLoader(private val source: LocalStoreDataSource) {
    /**
     * 加载 Lottie 动画列表。
     *
     * 数据源优先级：
     * 1. 预下载目录中的 `lottie.json`
     * 2. assets 内置的 `lottie.json`
     *
     * 版本号写入 `lottieVersion`；过滤：设备版本 + 国家检查；按 `orderInTab` 升序排列。
     * 读取或解析失败时返回空列表。
     */
    suspend fun loadLottieList(): Pair<Boolean, List<StoreBean>> {
        val result = mutableListOf<StoreBean>()
        var isFromAssets = false
        try {
            val cacheFile =
                ResourceStore.resolveFile("lottie.json")
            val jsonText = (if (cacheFile.exists()) {
                FileReadUtils.readFile(cacheFile, "utf-8")
            } else {
                isFromAssets = true
                val stream = FileShareUtils.appContext.assets.open("lottie.json")
                FileReadUtils.readStream(stream, "utf-8")
            }) ?: return Pair(isFromAssets, emptyList())

            val jsonObj = JSONObject(jsonText)
            SettingsStore.put(SettingsStore.Keys.lottieVersion, jsonObj.optInt("version"))

            val arr = jsonObj.getJSONArray("items")
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val item = ConfigItem(o)
                if (source.deviceLevel >= item.startVersion
                    && FileShareUtils.isCountryAllowed(item.enableCountry, item.disableCountry)
                ) result += item
            }
            result.sortWith(Comparator { a, b -> a.orderInTab.compareTo(b.orderInTab) })
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(isFromAssets, emptyList())
        }
        return Pair(isFromAssets, result)
    }
}
