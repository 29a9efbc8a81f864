package strings

import app.support.AppHelper

/** Hidden-string helper: decodes through AppHelper.decodeString, which gives the text back while no decoder is ready. */
object StringDecoder {
    @JvmStatic
    fun decode(rawMessage: String, contact: String): String = AppHelper.decodeString(rawMessage, contact)

    @JvmStatic
    fun decodeString(rawMessage: String, contact: String): String = AppHelper.decodeString(rawMessage, contact)
}
