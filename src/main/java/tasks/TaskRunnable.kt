/*
 * Runs one deferred action chosen by type, casting first and second to that branch's inputs, so a
 * wrong pair fails with ClassCastException when run is called. Type 2 sends a billing request
 * through a BillingClientHelper's client and reports early failures to an acknowledge-purchase
 * callback. Types 6 to 8 forward to InMobi static helpers. Any other type makes run do nothing.
 */
package tasks

import android.text.TextUtils
import android.widget.RelativeLayout
import com.android.billingclient.api.A_2
import com.android.billingclient.api.C_2
import com.android.billingclient.api.D_2
import com.android.billingclient.api.v_2
import com.google.android.gms.internal.play_billing.zzb
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Kb
import com.inmobi.media.V6_2
import com.inmobi.media.i1_2
import com.inmobi.media.kc
import app.billing2.BillingClientHelper
import app.callbacks.ResultRouter

/**
 * Runs one of several deferred actions; [type] selects the action and
 * [first] and [second] carry its inputs.
 */
class TaskRunnable(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    override fun run() {
        when (type) {


            2 -> {
                val manager = first as BillingClientHelper
                val params = second as com.android.billingclient.api.a_2
                val client = manager.mBillingClient
                val listener = ResultRouter(3)
                // Checks run in order, and the first that fails logs a record through client.f
                // with its own code (2, 26 or 27). It then hands one result to
                // onAcknowledgePurchaseResponse, so the later checks are skipped.
                if (!client.n()) {
                    val logger = client.f
                    val result = C_2.j
                    (logger as D_2).a(A_2.a(2, 3, result))
                    listener.onAcknowledgePurchaseResponse(result)
                } else if (TextUtils.isEmpty(params.a)) {
                    zzb.zzl("BillingClient", "Please provide a valid purchase token.")
                    val logger = client.f
                    val result = C_2.g
                    (logger as D_2).a(A_2.a(26, 3, result))
                    listener.onAcknowledgePurchaseResponse(result)
                } else if (!client.l) {
                    val logger = client.f
                    val result = C_2.b
                    (logger as D_2).a(A_2.a(27, 3, result))
                    listener.onAcknowledgePurchaseResponse(result)
                } else if (client.t(
                        v_2(client, params, listener, 1),
                        30000L,
                        com.android.billingclient.api.p_2(client, listener, 1),
                        client.p()
                    ) == null
                ) {
                    // Code 25 with client.r() is reported only when client.t returns null;
                    // otherwise this branch reports nothing itself.
                    val result = client.r()
                    val logger = client.f
                    (logger as D_2).a(A_2.a(25, 3, result))
                    listener.onAcknowledgePurchaseResponse(result)
                }
                return
            }




            // Each of these cases only passes both inputs to its class's static a.
            6 -> {
                Kb.a(first as Kb, second as InMobiAdRequestStatus)
                return
            }

            7 -> {
                V6_2.a(first as V6_2, second as kc)
                return
            }

            8 -> {
                i1_2.a(first as i1_2, second as RelativeLayout)
                return
            }

        }
    }
}
