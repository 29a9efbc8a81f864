package app.tasks3

import app.billing2.BillingClientHelper
import com.android.billingclient.api.A_2
import com.android.billingclient.api.C_2
import com.android.billingclient.api.D_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.v_2

class TaskRunnable(val type: Int, val target: Any?, val arg: Any?) : Runnable {

    constructor(arg: Runnable?, target: Any?, type: Int) : this(type, target, arg)

    override fun run() {
        when (type) {
            4 -> {
                val queryAsync = target as BillingClientHelper
                val skuType = arg as String
                val listener = queryAsync.connectionHandler
                if (listener != null) {
                    val billingClient = queryAsync.mBillingClient
                    if (!billingClient.n()) {
                        val result = C_2.j
                        (billingClient.f as D_2).a(A_2.a(2, 11, result))
                        listener.h(result, null)
                    } else if (billingClient.t(
                            v_2(billingClient, skuType, listener, 0),
                            30_000,
                            p_2(billingClient, listener, 0),
                            billingClient.p()
                        ) == null
                    ) {
                        val result = billingClient.r()
                        (billingClient.f as D_2).a(
                            A_2.a(
                                25, 11,
                                result
                            )
                        )
                        listener.h(result, null)
                    }
                }
            }
        }
    }
}
