package app.support

/** A hidden-string helper: like [AppHelper.decodeString], it decodes nothing and returns its first argument. */
object StringCipher {
    @JvmStatic
    fun decode(text: String, key: String): String = AppHelper.decodeString(text, key)
}
