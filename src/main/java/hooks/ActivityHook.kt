package hooks

import android.app.Activity

/** A hook the first-run guide installs on its activity; what it hooked is not in the tree, so it hooks nothing. */
object ActivityHook {
    @JvmStatic
    fun install(activity: Activity) {
    }
}
