package app.analytics.bridge

import android.os.Handler
import android.os.Looper
import app.support.AppHelper
import com.android.billingclient.api.I_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

class BillingService(client: BinaryMessenger) {

    init {
        AppHelper.decodeString("", "")
    }

    val client: BinaryMessenger = client

    val handler: Handler = Handler(Looper.getMainLooper())

    fun queryProducts(productId: String, isSubscription: Boolean, callback: () -> Unit) {
        val params = I_2.J(productId, isSubscription)

        val action = AppHelper.decodeString("", "")
        val client = Companion.ClientHolder.getClient()
        BasicMessageChannel<Any?>(this.client, action, client, null)
            .send(params, ResultCallback(callback, 2))
    }

    fun queryOnMainThread(productId: String, isSubscription: Boolean, callback: () -> Unit) {
        val isMainThread = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (e2: Exception) {
            e2.printStackTrace()
            false
        }

        if (isMainThread) {
            val params = I_2.J(productId, isSubscription)

            val action = AppHelper.decodeString("", "")
            val client = Companion.ClientHolder.getClient()

            BasicMessageChannel<Any?>(this.client, action, client, null)
                .send(params, ResultCallback(callback, 6))
        } else {
            val handler = android.os.Handler(Looper.getMainLooper())
            handler.post { queryOnMainThread(productId, isSubscription, callback) }
        }
    }

    fun consumePurchase(purchaseToken: String, callback: () -> Unit) {
        val params = I_2.I(purchaseToken)

        val action = AppHelper.decodeString("", "")
        val client = Companion.ClientHolder.getClient()
        BasicMessageChannel<Any?>(this.client, action, client, null)
            .send(params, ResultCallback(callback, 0))
    }

    companion object {
        val clientLazy = lazy { ClientFactory.DEFAULT.invoke() }

        object ClientFactory : () -> Any {
            @JvmField
            val DEFAULT: ClientFactory = ClientFactory

            override fun invoke(): Any {
                return StandardMessageCodec()
            }
        }

        object ClientHolder {
            fun getClient(): MessageCodec<Any?> {
                @Suppress("UNCHECKED_CAST")
                return clientLazy.value as MessageCodec<Any?>
            }
        }
    }
}
