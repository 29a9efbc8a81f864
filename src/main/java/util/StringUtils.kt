/*
 * Concatenates the given strings in order, with nothing between them.
 */
package util

object StringUtils {
    @JvmStatic
    fun joinStrings(vararg parts: String): String = parts.joinToString("")
}
