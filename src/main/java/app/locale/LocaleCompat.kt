package app.locale

import android.content.res.Configuration
import java.util.Locale

/** The locales a configuration lists, first the preferred one. */
object LocaleCompat {
    @JvmStatic
    fun getLocales(configuration: Configuration): List<Locale?> {
        val list = configuration.locales
        return (0 until list.size()).map { list[it] }.also { LocaleHolder.cache = it }
    }
}

/** The locales last read from a configuration. */
object LocaleHolder {
    @JvmField
    var cache: List<Locale?> = emptyList()
}
