package app.hierarchy

/**
 * Search helpers over text (kotlin.text's indexOf/contains/split); the trailing Int of the
 * indexOf forms is the default-argument mask of the call sites and is not read.
 */
open class StringUtils2 {
    companion object {
        @JvmStatic
        fun indexOfChar(text: CharSequence, c: Char, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
            text.indexOf(c, startIndex, ignoreCase)

        @JvmStatic
        fun indexOfString(text: CharSequence, other: String, mask: Int): Int = text.indexOf(other)

        @JvmStatic
        fun indexOfFrom(text: CharSequence, other: String, mask: Int): Int = text.indexOf(other)

        @JvmStatic
        fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

        @JvmStatic
        fun hasToken(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

        @JvmStatic
        fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
    }
}
