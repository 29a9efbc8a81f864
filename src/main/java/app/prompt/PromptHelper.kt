package app.prompt

import android.app.Activity

/**
 * The store's in-app rating prompt. No store service answers on this host, so the flow ends at once,
 * as the store's own flow does when it declines to show the prompt, and [onDone] is told (result, error).
 */
object PromptHelper {

    fun show(activity: Activity, onDone: (Any?, Any?) -> Unit) {
        onDone(null, null)
    }
}
