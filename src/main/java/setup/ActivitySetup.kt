package setup

import android.app.Activity
import androidx.core.view.WindowCompat

/** A screen drawn edge to edge: its content goes under the system bars. */
fun setupActivity(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}
