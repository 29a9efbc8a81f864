package common

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The app's fonts (res/font), by resource id or by name; the default typeface when absent. */
object FontUtils {
    @JvmStatic
    fun loadFont(context: Context, fontRes: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    @JvmStatic
    fun getTypeface(context: Context, fontName: String): Typeface? {
        val id = context.resources.getIdentifier(fontName.substringBeforeLast('.'), "font", context.packageName)
        return if (id != 0) loadFont(context, id) else Typeface.DEFAULT
    }
}
