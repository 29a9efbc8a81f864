package app.text

object StringBuilders {
    /** A builder holding the parts in order. */
    @JvmStatic
    fun of(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    /** The builder's text followed by the parts. */
    @JvmStatic
    fun concat(sb: StringBuilder, vararg parts: Any?): String = sb.apply { parts.forEach { append(it) } }.toString()
}
