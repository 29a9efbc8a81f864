/*
 * Exposes Kotlin's startsWith with a case flag to Java callers.
 */
package app.text

object StringExt {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
