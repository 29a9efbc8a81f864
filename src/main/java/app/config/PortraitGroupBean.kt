package app.config

import app.bitmap.FileShareUtils
import app.support.AppHelper
import org.json.JSONObject

class PortraitGroupBean @JvmOverloads constructor(
    json: JSONObject = JSONObject()
) : StoreBean(json) {

    val items = ArrayList<StoreBean>()

    var name2: String = ""

    var code: String = ""

    init {
        json.run {
            name = optString(AppHelper.decodeString("", ""))
            name2 = optString(AppHelper.decodeString("", ""))
            startVersion = optInt(AppHelper.decodeString("", ""))
            showInTab = optBoolean(AppHelper.decodeString("", ""))
            code = optString(AppHelper.decodeString("", ""))
            orderInTab = optInt(AppHelper.decodeString("", ""))
            subType = optInt(AppHelper.decodeString("", ""), 0)
            iconURL = FileShareUtils.resolvePath("facepic/portrait/$packageID.webp")

            for (i in 1..optInt(AppHelper.decodeString("", ""))) {
                val item = EmptyProfile().apply {
                    startVersion = this@PortraitGroupBean.startVersion
                    showInTab = this@PortraitGroupBean.showInTab
                    packageID = "${this@PortraitGroupBean.packageID}$i"
                    packageName = "${this@PortraitGroupBean.packageID}$i"

                    packageURL = FileShareUtils.resolvePath("facepic/portrait/${this@PortraitGroupBean.packageID}/$i.webp")
                }

                items.add(item)
            }
            items.sortWith(ItemOrderComparator())
            if (items.isNotEmpty()) items.size
        }
    }

    class ItemOrderComparator : Comparator<StoreBean> {

        override fun compare(o1: StoreBean, o2: StoreBean): Int {
            return Integer.compare((o1 as EmptyProfile).orderInTab, (o2 as EmptyProfile).orderInTab)
        }
    }
}
