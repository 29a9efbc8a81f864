package app.click

import android.os.SystemClock

object ClickUtils {
    private const val MIN_INTERVAL_MS = 500L
    private val lastClicks = HashMap<String, Long>()

    /** False for a second click of the same [key] within half a second (a double tap), true otherwise. */
    @JvmStatic
    fun isValidClick(key: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[key]
        if (last != null && now - last < MIN_INTERVAL_MS) return false
        lastClicks[key] = now
        return true
    }
}
