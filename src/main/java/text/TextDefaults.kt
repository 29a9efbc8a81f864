/*
 * Returns defValue for null or empty text; text made only of spaces counts as non-empty and is
 * returned unchanged.
 */
package text

object TextDefaults {
    @JvmStatic
    fun orDefault(text: String?, defValue: String): String = if (text.isNullOrEmpty()) defValue else text
}
