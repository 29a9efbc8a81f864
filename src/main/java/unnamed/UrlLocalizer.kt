package unnamed

import java.util.Locale

/** A page address for the user's language: the language code goes along as the "lang" parameter. */
object UrlLocalizer {
    @JvmStatic
    fun localize(url: String): String {
        val separator = if (url.contains('?')) "&" else "?"
        return url + separator + "lang=" + Locale.getDefault().language
    }
}
