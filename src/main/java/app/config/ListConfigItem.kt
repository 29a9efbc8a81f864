package app.config

import app.bitmap.FileShareUtils
import app.support.AppHelper
import org.json.JSONObject

class ListConfigItem : StoreBean {
  var weights : IntArray = IntArray(0)
  lateinit var category : String
  var multiSelect : Boolean = false
  var values : IntArray = IntArray(0)
  lateinit var mode : String
  lateinit var subtitle : String
  var count2 : Int = 0
  var tags : Array<String> = Array(0) { "" }
  var prefix : String

  constructor()  : super() {
    prefix = AppHelper.decodeString("", "")
  }

  constructor(obj : JSONObject) : super(obj) {
    prefix = AppHelper.decodeString("", "")
    val checkable = obj.optBoolean(AppHelper.decodeString("", ""))
    storeType = 1
    count2 = obj.optInt(AppHelper.decodeString("", ""), -1)
    if (count2 == -1 && checkable) {
      count2 = 2
    }
    multiSelect = obj.optBoolean(AppHelper.decodeString("", ""))
    mode = FileShareUtils.resolvePath(obj.optString(AppHelper.decodeString("", "")))
    category = obj.optString(AppHelper.decodeString("", ""))
    subtitle = obj.optString(AppHelper.decodeString("", ""))
    if (obj.has(AppHelper.decodeString("", ""))) {
      prefix = obj.optString(AppHelper.decodeString("", ""))
    }
    if (multiSelect) {
      val array = obj.optJSONArray(AppHelper.decodeString("", ""))
      if (array != null) {
        values = IntArray(array.length())
        for (i in values.indices) {
          val value = array.optInt(i)
          values.set(i, value)
        }
      }

      val weightArray = obj.optJSONArray(AppHelper.decodeString("", ""))
      if (weightArray != null) {
        weights = IntArray(weightArray.length())
        for (i in weights.indices) {
          val weight = weightArray.optInt(i)
          weights.set(i, weight)
        }
      }

      val tagArray = obj.optJSONArray(AppHelper.decodeString("", ""))
      if (tagArray != null) {
        tags = Array(tagArray.length()) { "" }
        for (i in tags.indices) {
          val tag = tagArray.optString(i)
          tags.set(i, tag)
        }
      }
    }
  }
}
