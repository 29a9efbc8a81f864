package app.media

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * The app's fonts by their resource name (res/font); the default typeface when there is none.
 */
object TypefaceLoader {
    @JvmStatic
    fun load(context: Context, name: String): Typeface {
        val id = context.resources.getIdentifier(name, "font", context.packageName)
        return (if (id != 0) ResourcesCompat.getFont(context, id) else null) ?: Typeface.DEFAULT
    }

    /** Loads the font ahead of use (the makeup page does so for its labels). */
    @JvmStatic
    fun log(context: Context, name: String): Typeface = load(context, name)
}
