package app.analytics.bridge

import io.flutter.plugin.common.StandardMessageCodec

interface BridgeStub {

    object StubHolder {
        val clientLazy = lazy { StubClientFactory.invoke() }

        object StubClientFactory : () -> Any {
            @JvmField
            val DEFAULT: StubClientFactory = StubClientFactory

            override fun invoke(): Any = StandardMessageCodec()
        }
    }

    companion object {
        @JvmField
        val DEFAULT: StubHolder = StubHolder
    }

}
