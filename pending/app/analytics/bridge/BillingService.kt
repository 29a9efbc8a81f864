package app.analytics.bridge

import android.os.Handler
import android.os.Looper
import app.billing2.BillingFlowTask
import app.billing3.BillingCallback
import app.engine.EngineExecutor
import app.messaging.AdRequest2
import app.messaging.AdRequestKey
import app.messaging.RequestContext
import app.messaging.RequestContextImpl
import app.support.AppHelper
import app.update.UpdateCallback
import com.android.billingclient.api.I_2

class BillingService(client: EngineExecutor) {

    init {
        AppHelper.decodeString("", "")
    }

    val client: AdRequestKey = client

    val handler: Handler = Handler(Looper.getMainLooper())

    fun queryProducts(productId: String, isSubscription: Boolean, callback: () -> Unit) {
        val params = I_2.J(productId, isSubscription)

        val action = AppHelper.decodeString("", "")
        val client = Companion.ClientHolder.getClient()
        AdRequest2(this.client, action, client, null)
            .a(params, BillingCallback(callback, 2))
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

            AdRequest2(this.client, action, client, null)
                .a(params, UpdateCallback(callback, 6))
        } else {
            val handler = android.os.Handler(Looper.getMainLooper())
            handler.post(BillingFlowTask(this, productId, isSubscription, callback, 2))
        }
    }

    fun consumePurchase(purchaseToken: String, callback: () -> Unit) {
        val params = I_2.I(purchaseToken)

        val action = AppHelper.decodeString("", "")
        val client = Companion.ClientHolder.getClient()
        AdRequest2(this.client, action, client, null)
            .a(params, ResultCallback(callback, 0))
    }

    companion object {
        val clientLazy = lazy { ClientFactory.DEFAULT.invoke() }

        object ClientFactory : () -> Any {
            @JvmField
            val DEFAULT: ClientFactory = ClientFactory

            override fun invoke(): Any {
                return RequestContextImpl()
            }
        }

        object ClientHolder {
            fun getClient(): RequestContext {
                @Suppress("UNCHECKED_CAST")
                return clientLazy.value as RequestContext
            }
        }
    }
}
