package app.config

import app.bitmap.AppUtils
import app.bitmap.FileShareUtils
import collections.ListUtils
import android.graphics.Bitmap
import app.support.AppHelper
import com.android.billingclient.api.I_2
import org.json.JSONArray
import org.json.JSONObject

public class StoreFilterBean : StoreBean {
  @JvmField
  var bitmap: Bitmap? = null

  @JvmField
  var style: String = ""

  @JvmField
  val items: ArrayList<StoreFilterBean> = ArrayList()

  @JvmField
  var label: String? = null

  @JvmField
  var position: Int = 0

  @JvmField
  var url: String? = null

  @JvmField
  var isChecked: Boolean = false

  @JvmField
  var isHidden: Boolean = false

  @JvmField
  var isNew: Boolean = false

  @JvmField
  var thumbUrl: String? = null

  @JvmField
  var isPro: Boolean = false

  @JvmField
  var category: String? = null

  /** Which setting of the editor's variant flag the style is for (0 or 1); -1 for both. */
  @JvmField
  var variant: Int = -1

  /** The styles of a style group, under the name the style lists read them. */
  val children: ArrayList<StoreFilterBean> get() = items

  /** The style's picture, under the name the style lists write it. */
  var thumbnail: Bitmap?
    get() = bitmap
    set(value) {
      bitmap = value
    }

  public constructor() : super() {
    label = ""
    position = -1
  }

  public constructor(jsonObject: JSONObject) : super(jsonObject) {
    label = ""
    position = -1
    style = jsonObject.optString(AppHelper.decodeString("", ""))
    name = jsonObject.optString(AppHelper.decodeString("", ""))
    url = jsonObject.optString(AppHelper.decodeString("", ""))
    startVersion = jsonObject.optInt(AppHelper.decodeString("", ""))
    showInTab = jsonObject.optBoolean(AppHelper.decodeString("", ""))
    orderInTab = jsonObject.optInt(AppHelper.decodeString("", ""))
    subType = jsonObject.optInt(AppHelper.decodeString("", ""))
    isChecked = jsonObject.optBoolean(AppHelper.decodeString("", ""))
    label = jsonObject.optString(AppHelper.decodeString("", ""))
    isHidden = jsonObject.optBoolean(AppHelper.decodeString("", ""))
    isNew = jsonObject.optBoolean(AppHelper.decodeString("", ""))
    position = jsonObject.optInt(AppHelper.decodeString("", ""), -1)
    thumbUrl = iconURL
    isPro = activeType != 0
    val jsonArray: JSONArray? =
      jsonObject.optJSONArray(AppHelper.decodeString("", ""))
    val versionCode: Int =
      AppUtils.getVersionCode(FileShareUtils.appContext)
    if (jsonArray != null) {
      val size: Int = jsonArray.length()
      if (size > 0) {
        var i: Int = 0

        while (i < size) {
          val itemJo: JSONObject? = jsonArray.optJSONObject(i)
          if (itemJo != null) {
            val filter: StoreFilterBean = StoreFilterBean(itemJo)
            if (versionCode >= filter.startVersion && FileShareUtils.isCountryAllowed(
                filter.enableCountry,
                filter.disableCountry
              )
            ) {
              filter.type = type
              filter.startVersion = startVersion
              filter.showInTab = showInTab
              filter.category = name

              items.add(filter)
            }
          }

          ++i
        }

        // Items follow their order in the tab
        ListUtils.sortWith(
          items,
          Comparator<StoreFilterBean> { first, second -> I_2.m(first.orderInTab, second.orderInTab) }
        )
      }
    }
  }

  public override fun toString(): String {
    return "StoreFilterBean(isPro=" + isPro + ", style='" + style + "', category=" + category + ", mItems=" + items + ", thumbUrl=" + thumbUrl + ")"
  }
}
