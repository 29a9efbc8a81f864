package app.config

import app.hierarchy.StringUtils2
import app.support.AppHelper
import org.json.JSONObject
import java.util.Locale

class ConfigItem : StoreBean {
  lateinit var subGroup : String
  var priority : Int = 0
  lateinit var description : String
  lateinit var code : String
  lateinit var type2 : String
  lateinit var group : String

  constructor() : super() {
  }

  constructor(obj : JSONObject) : super(obj) {
    code = obj.optString(AppHelper.decodeString("", ""))
    obj.optInt(AppHelper.decodeString("", ""), 1)
    type2 = obj.optString(AppHelper.decodeString("", ""))
    packageName = obj.optString(AppHelper.decodeString("", ""))
    group = obj.optString(AppHelper.decodeString("", ""))
    subGroup = obj.optString(AppHelper.decodeString("", ""))
    type = obj.optInt(AppHelper.decodeString("", ""))
    obj.optBoolean(AppHelper.decodeString("", ""))
    priority = obj.optInt(AppHelper.decodeString("", ""))
    description = obj.optString(AppHelper.decodeString("", ""))
    packageName = packageName.lowercase(Locale.ROOT)
    val underscore = StringUtils2.indexOfFrom(packageName, AppHelper.decodeString("", ""), 6)
    name = if (underscore >= 0) {
      packageName.substring(underscore + 1)
    } else {
      packageName
    }
  }
}
