package app.analytics.bridge

import app.messaging.AdRequest2

class ResultCallback(val callback: () -> Unit, val kind: Int) :
    AdRequest2.Callback {
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                callback.invoke()
            }
            else -> {
                callback.invoke()
            }
        }
    }
}
