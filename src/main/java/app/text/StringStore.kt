package app.text

import app.support.AppHelper

/** Hidden-string helper: gives the text back while no decoder is ready. */
object StringStore {
    @JvmStatic
    fun get(rawMessage: String, contact: String): String = AppHelper.decodeString(rawMessage, contact)
}
