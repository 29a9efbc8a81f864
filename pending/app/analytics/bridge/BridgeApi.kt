package app.analytics.bridge

import app.messaging.RequestContext
import app.messaging.RequestContextImpl

interface BridgeApi {

    object BridgeApiHolder {
        val clientLazy = lazy { DefaultClientFactory.invoke() }

        object DefaultClientFactory : () -> Any {
            @JvmField
            val DEFAULT: DefaultClientFactory = DefaultClientFactory

            override fun invoke(): Any {
                return RequestContextImpl()
            }
        }

        fun getClient(): RequestContext {
            @Suppress("UNCHECKED_CAST")
            return clientLazy.value as RequestContext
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
