package app.config

import app.beauty.BeautyParams
import app.beauty.MarginConfig
import app.bitmap.FileShareUtils
import app.support.AppHelper
import org.json.JSONObject

class LookConfigItem : StoreBean {
    val version: Int

    val alpha: Int

    val blend: Int
    val key: String

    val width: Int
    val url: String
    val index: Int
    val sizing: BeautyParams
    val margins: MarginConfig

    val extras = LinkedHashMap<String, ParamValue>()

    /** The look's title and store id, as the makeup page's pro prompt names them. */
    val title: String get() = name
    val storeId: String get() = packageID

    constructor() : this(JSONObject())

    constructor(jSONObject: JSONObject) : super(jSONObject) {
        name =
            jSONObject.optString(AppHelper.decodeString("", ""))
        jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        version = jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        jSONObject.optInt(AppHelper.decodeString("", ""))
        alpha = jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            ), 100
        )
        blend = jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        key = jSONObject.optString(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        width = jSONObject.optInt(
            AppHelper.decodeString(
                "",
                ""
            )
        )
        url =
            FileShareUtils.resolvePath(jSONObject.optString(AppHelper.decodeString("", "")))
        index = jSONObject.optInt(AppHelper.decodeString("", ""), 0)
        val optJSONObject =
            jSONObject.optJSONObject(AppHelper.decodeString("", ""))
        val optJSONObject2 =
            jSONObject.optJSONObject(AppHelper.decodeString("", ""))
        sizing = BeautyParams()
        if (optJSONObject2 != null) {
            sizing.paramF = optJSONObject2.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            optJSONObject2.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        }
        val optJSONObject3 =
            jSONObject.optJSONObject(AppHelper.decodeString("", ""))
        if (optJSONObject3 != null) {
            sizing.paramG = optJSONObject3.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        }
        val optJSONObject4 =
            jSONObject.optJSONObject(AppHelper.decodeString("", ""))
        if (optJSONObject4 != null) {
            sizing.paramH = optJSONObject4.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        }
        val optJSONObject5 =
            jSONObject.optJSONObject(AppHelper.decodeString("", ""))
        if (optJSONObject5 != null) {
            sizing.paramA = optJSONObject5.optString(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            sizing.paramC = optJSONObject5.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            sizing.paramE = optJSONObject5.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            sizing.paramJ = optJSONObject5.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        }
        val optJSONObject6 =
            jSONObject.optJSONObject(AppHelper.decodeString("", ""))
        if (optJSONObject6 != null) {
            sizing.paramI = optJSONObject6.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        }
        margins = MarginConfig(0)
        if (optJSONObject != null) {
            margins.marginA = optJSONObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            margins.marginB = optJSONObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            margins.marginC = optJSONObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            margins.marginD = optJSONObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        }
        jSONObject.optJSONObject(AppHelper.decodeString("", ""))
            ?.let { jSONObject2 ->
                val keys = jSONObject2.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    val parseParamValue = ParamValue.ParamValueFactory.parse(jSONObject2.opt(next))
                    extras[next] = parseParamValue
                }
            }
    }
}
