package app.env

import app.support.AppHelper

/** Hidden strings of the store's data files: like AppHelper.decodeString, nothing is decoded while the decoder is not ready. */
object AppEnvironment {
    @JvmStatic
    fun decodeString(raw: String, key: String): String = AppHelper.decodeString(raw, key)
}
