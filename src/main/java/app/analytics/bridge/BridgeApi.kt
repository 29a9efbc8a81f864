package app.analytics.bridge

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface BridgeApi {

    object BridgeApiHolder {
        val clientLazy = lazy { DefaultClientFactory.invoke() }

        object DefaultClientFactory : () -> Any {
            @JvmField
            val DEFAULT: DefaultClientFactory = DefaultClientFactory

            override fun invoke(): Any {
                return StandardMessageCodec()
            }
        }

        fun getClient(): MessageCodec<Any?> {
            @Suppress("UNCHECKED_CAST")
            return clientLazy.value as MessageCodec<Any?>
        }
    }

    companion object {
        @JvmField
        val DEFAULT: BridgeApiHolder = BridgeApiHolder
    }

    fun logEvent(eventName: String)

    fun setUserProperty(propertyName: String, propertyValue: String)

    fun notifyListener(event: String, callback: String)

    fun isEnabled(key: String): Boolean

    fun handleCall(key: String): String?

    fun setConsent(json: String)
}
