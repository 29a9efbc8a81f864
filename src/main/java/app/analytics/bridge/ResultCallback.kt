package app.analytics.bridge

import io.flutter.plugin.common.BasicMessageChannel

class ResultCallback(val callback: () -> Unit, val kind: Int) :
    BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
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
