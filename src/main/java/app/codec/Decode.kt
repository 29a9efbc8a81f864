package app.codec

import app.support.AppHelper

/** A hidden string of the code: the one decoder, AppHelper.decodeString. */
fun decodeString(raw: String, key: String): String = AppHelper.decodeString(raw, key)
