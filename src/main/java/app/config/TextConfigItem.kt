package app.config

import android.text.TextUtils
import app.asset.AssetResolver
import app.hierarchy.StringUtils
import app.lookup.AppEnv
import app.support.AppHelper
import org.json.JSONObject

class TextConfigItem :
  StoreBean {
  @JvmField
  val itemsByKey: HashMap<String, ParamValue>

  @JvmField
  val limit: Int
  var text: String?

  constructor() : this(JSONObject())

  constructor(jSONObject: JSONObject) : super(jSONObject) {
    subType = jSONObject.optInt(AppHelper.decodeString("", ""))
    storeType = jSONObject.optInt(AppHelper.decodeString("", ""))
    jSONObject.optBoolean(AppHelper.decodeString("", ""))
    jSONObject.optBoolean(AppHelper.decodeString("", ""))
    packageName =
      jSONObject.optString(AppHelper.decodeString("", ""))
    jSONObject.optString(AppHelper.decodeString("", ""))
    limit = jSONObject.optInt(
      AppHelper.decodeString(
        "",
        ""
      ), Int.MAX_VALUE
    )
    text =
      jSONObject.optString(AppHelper.decodeString("", ""), "")
    val optString = jSONObject.optString(
      AppHelper.decodeString(
        "",
        ""
      ), ""
    )
    val optString2 = jSONObject.optString(
      AppHelper.decodeString(
        "",
        ""
      ), ""
    )
    text = resolveUrl(text)
    if (!TextUtils.isEmpty(resolveUrl(optString))) {
    }
    resolveUrl(optString2)
    itemsByKey = HashMap()
    jSONObject.optJSONObject(AppHelper.decodeString("", ""))
      ?.let { jSONObject2 ->
        val keys = jSONObject2.keys()
        while (keys.hasNext()) {
          val next = keys.next()
          itemsByKey[next] = ParamValue.ParamValueFactory.parse(jSONObject2.opt(next))
        }
      }
  }

  companion object {
    @JvmStatic
    fun resolveUrl(url: String?): String? {
      if (!TextUtils.isEmpty(url) && !StringUtils.startsWith(
          url,
          AppHelper.decodeString("", ""),
          false
        ) && !StringUtils.endsWith(url, AppHelper.decodeString("", "")) && !StringUtils.startsWith(
          url,
          AppHelper.decodeString("", ""),
          false
        )
      ) {
        return AssetResolver.resolve(AppEnv.assetRoot, url)
      }
      return url
    }
  }
}
