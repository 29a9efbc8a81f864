package app.config

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.bitmap.AppUtils
import app.bitmap.FileShareUtils
import app.support.AppHelper
import org.json.JSONObject

class LocalizedConfigItem : StoreBean {
  @JvmField
  var order2: Int = Int.MAX_VALUE

  fun getOrder2(): Int = order2
  var defaultText: String = ""

  @JvmField
  val fallbackTexts: MutableMap<String, ParamValue>

  @JvmField
  val localeTexts: MutableMap<String, ParamValue>

  var value: String = ""

  constructor() : this(JSONObject())

  constructor(jSONObject: JSONObject) : super(jSONObject) {
    subType = jSONObject.optInt(AppHelper.decodeString("", ""))
    storeType = jSONObject.optInt(AppHelper.decodeString("", ""))
    packageName =
      jSONObject.optString(AppHelper.decodeString("", ""))
    defaultText =
      jSONObject.optString(AppHelper.decodeString("", ""))
    jSONObject.optString(AppHelper.decodeString("", ""))
    order2 =
      jSONObject.optInt(AppHelper.decodeString("", ""), Int.MAX_VALUE)
    value = jSONObject.optString(AppHelper.decodeString("", ""))
    if (activeType != -1) {
      value = FileShareUtils.resolvePath(value)
    }
    jSONObject.optDouble(AppHelper.decodeString("", ""))
    localeTexts = HashMap()
    jSONObject.optJSONObject(AppHelper.decodeString("", ""))
      ?.let { jSONObject2 ->
        val keys = jSONObject2.keys()
        while (keys.hasNext()) {
          val next = keys.next()
          val parsedValue =
            ParamValue.ParamValueFactory.parse(jSONObject2.opt(next))
          localeTexts[next] = parsedValue
        }
      }
    fallbackTexts = HashMap()
    jSONObject.optJSONObject(AppHelper.decodeString("", ""))
      ?.let { jSONObject3 ->
        val keys2 = jSONObject3.keys()
        while (keys2.hasNext()) {
          val next2 = keys2.next()
          val parsedValue2 =
            ParamValue.ParamValueFactory.parse(jSONObject3.opt(next2))
          fallbackTexts[next2] = parsedValue2
        }
      }
  }

  fun getActivityText(activity: AppCompatActivity): String {
    val name = AppUtils.getLanguageCode(activity)
    val paramValue = fallbackTexts[name]
    return if (paramValue == null || TextUtils.isEmpty(paramValue.text)) {
      defaultText
    } else paramValue.text
  }

  fun getContextText(context: Context): String {
    val languageCode = AppUtils.getLanguageCode(context)
    val paramValue = localeTexts[languageCode]
    return if (paramValue == null || TextUtils.isEmpty(paramValue.text)) {
      name
    } else paramValue.text
  }
}
