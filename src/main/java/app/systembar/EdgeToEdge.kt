package app.systembar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Lays a screen out behind transparent status and navigation bars. */
object EdgeToEdge {
    @JvmStatic
    fun apply(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
