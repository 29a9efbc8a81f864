package ui

import android.app.Activity
import unnamed.StatusBarHelper

/** A transparent status bar with dark icons over the screen's light top. */
fun initSystemBar(activity: Activity) {
    StatusBarHelper.setTransparent(activity.window, true)
}
