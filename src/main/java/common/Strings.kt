package common

import app.support.AppHelper

/** Hidden-string helper: decodes through AppHelper.decodeString, which gives the text back while no decoder is ready. */
object Strings {
    @JvmStatic
    fun decode(raw: String, key: String): String = AppHelper.decodeString(raw, key)
}
