package util

import android.view.View
import app.bitmap.LocaleManager

/** The languages the app offers (LocaleManager's list). */
object LanguageUtils {
    val languages: List<String> get() = LocaleManager.supportedLanguages
}

/** Shown when true, gone when false. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
