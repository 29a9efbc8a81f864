package app.strings

import app.support.AppHelper

/** Appends a hidden label and then a value (the toString pieces of the brush paths). */
object AppendHelper {
    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, text: String, key: String): StringBuilder =
        builder.append(AppHelper.decodeString(text, key)).append(value)
}
