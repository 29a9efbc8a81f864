/*
 * Static forms of kotlin.text checks for Java callers; the nullable forms take null text.
 */
package app.hierarchy

/**
 * Text helpers that the callers reach under this name; each does what kotlin.text does.
 */
object StringUtils {
    /**
     * Two nulls count as equal; a null and a non-null do not.
     */
    @JvmStatic
    fun equalsIgnoreCase(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    /**
     * A null text gives false rather than throwing.
     */
    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean = text != null && text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun endsWith(text: String?, suffix: String): Boolean = text != null && text.endsWith(suffix)

    /**
     * Gives the same result as endsWith.
     */
    @JvmStatic
    fun hasSuffix(text: String?, suffix: String): Boolean = text != null && text.endsWith(suffix)

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
