package app.config

import android.content.Context
import android.text.TextUtils
import app.bitmap.AppUtils
import app.bitmap.FileShareUtils
import app.support.AppHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Banner entry: child items supported by the installed app version,
 * plus localized texts keyed by language code.
 */
class StoreBannerBean @Throws(JSONException::class) constructor(json: JSONObject) : StoreBean(json) {

    val banners: MutableList<StoreBean> = ArrayList()
    val textMap: MutableMap<String, StoreTextBean?> = LinkedHashMap()

    init {
        json.run {
            getJSONArray(AppHelper.decodeString("", "")).let {
                var c = it.length()
                val vc = AppUtils.getVersionCode(FileShareUtils.appContext)
                banners.clear()

                if (c > 0) {
                    for (i in 0 until c) {
                        val it1 = it.optJSONObject(i) ?: continue
                        val item = LookConfigItem(it1)

                        if (vc < item.startVersion) continue
                        banners.add(item)
                    }
                }
            }
            optJSONObject(AppHelper.decodeString("", ""))?.run {
                val ks = keys()

                while (ks.hasNext()) {
                    val i = ks.next()
                    val it = StoreTextBean.Parser.parse(opt(i))
                    textMap[i] = it
                }
                Unit
            }
        }
    }

    fun getTitle(context: Context): String {
        return textMap[AppUtils.getLanguageCode(context)]?.title
            ?.takeIf {t-> !TextUtils.isEmpty(t) }
            ?: name
    }
}
