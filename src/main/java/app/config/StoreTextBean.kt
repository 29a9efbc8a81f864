package app.config

import app.support.AppHelper
import org.json.JSONObject

data class StoreTextBean(
    @JvmField
    var title: String? = null,
    var desc: String? = null,
    var content: String? = null,
    var buttonTitle: String? = null
) {

    object Parser {

        /** A JSON object fills every field; any other value is taken as the title. */
        fun parse(raw: Any?): StoreTextBean? {
            raw ?: return null

            var it = StoreTextBean()

            return if (raw is JSONObject) {
                it.run {
                    title = raw.optString(AppHelper.decodeString("", ""))
                    desc = raw.optString(AppHelper.decodeString("", ""))
                    content = raw.optString(AppHelper.decodeString("", ""))
                    buttonTitle = raw.optString(AppHelper.decodeString("", ""))
                }
                it
            } else it.apply { title = raw.toString() }
        }
    }
}
