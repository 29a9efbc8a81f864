package text

object StringBuilders {
    /** The builder's text followed by the parts (as app.text.StringBuilders.concat). */
    @JvmStatic
    fun build(sb: StringBuilder, vararg parts: Any?): String = app.text.StringBuilders.concat(sb, *parts)
}
