package app.analytics.bridge

import app.messaging.RequestContextImpl

interface BridgeStub {

    object StubHolder {
        val clientLazy = lazy { StubClientFactory.invoke() }

        object StubClientFactory : () -> Any {
            @JvmField
            val DEFAULT: StubClientFactory = StubClientFactory

            override fun invoke(): Any = RequestContextImpl()
        }
    }

    companion object {
        @JvmField
        val DEFAULT: StubHolder = StubHolder
    }

}
