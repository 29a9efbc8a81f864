package app.bitmap

import android.os.Handler
import android.os.Message
import app.support.AppHelper

// Forwards messages to the wrapped handler and swallows any exception it throws.
class SafeHandler(private val delegate: Handler) : Handler() {
    init {
        AppHelper.decodeString("", "")
    }

    final override fun dispatchMessage(msg: Message) {
        try {
            delegate.dispatchMessage(msg)
        } catch (_: Exception) {
        }
    }

    final override fun handleMessage(msg: Message) {
        try {
            delegate.handleMessage(msg)
        } catch (_: Exception) {
        }
    }
}
