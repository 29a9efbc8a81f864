package events

import android.app.Activity
import app.analytics.Analytics

/** 1: the editor was opened for a kind of avatar: the analytics hear of it. */
class EventRunnable(private val kind: Int, private val activity: Activity, private val eventName: String) : Runnable {
    override fun run() {
        Analytics.logEvent(activity, eventName, true)
    }
}
