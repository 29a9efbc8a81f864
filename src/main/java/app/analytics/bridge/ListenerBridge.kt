package app.analytics.bridge

import io.flutter.plugin.common.StandardMessageCodec

interface ListenerBridge {

    fun onStart()

    fun onStop()

    object ListenerHolder {

        val clientLazy = lazy { ListenerClientFactory.invoke() }

        object ListenerClientFactory : () -> Any {
            @JvmField
            val DEFAULT: ListenerClientFactory = ListenerClientFactory

            override fun invoke(): Any {
                return StandardMessageCodec()
            }
        }

        var listener: ListenerBridge? = null
    }

    companion object {
        @JvmField
        val DEFAULT: ListenerHolder = ListenerHolder
    }

}
