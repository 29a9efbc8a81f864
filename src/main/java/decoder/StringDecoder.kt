package decoder

import app.support.AppHelper

/** Hidden strings: like AppHelper.decodeString, nothing is decoded while the decoder is not ready. */
fun decodeString(raw: String, key: String): String = AppHelper.decodeString(raw, key)

object StringDecoder {
    @JvmStatic
    fun decodeString(raw: String, key: String): String = AppHelper.decodeString(raw, key)
}
