package unnamed

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The screen's navigation bar: shows its base style until a part of the screen applies its own
 * style under a key; removing that key brings back the style applied before it.
 */
class NavBar(private val window: Window, @JvmField val baseStyle: NavBarStyle) {
    private val applied = LinkedHashMap<Any, NavBarStyle>()

    @JvmField
    var style: NavBarStyle = baseStyle

    fun applyStyle(key: Any, style: NavBarStyle) {
        applied.remove(key)
        applied[key] = style
        show()
    }

    fun removeStyle(key: Any) {
        applied.remove(key)
        show()
    }

    fun show() {
        style = applied.values.lastOrNull() ?: baseStyle
        window.navigationBarColor = style.color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = style.lightIcons
    }
}
