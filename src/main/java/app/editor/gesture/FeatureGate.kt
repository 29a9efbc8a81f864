package app.editor.gesture

import android.os.SystemClock

/** Lets a tap through unless the same control was tapped within the last half second. */
object FeatureGate {
    private val lastTaps = HashMap<String, Long>()

    @JvmStatic
    fun isAllowed(key: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastTaps[key]
        if (last != null && now - last < 500) return false
        lastTaps[key] = now
        return true
    }
}
