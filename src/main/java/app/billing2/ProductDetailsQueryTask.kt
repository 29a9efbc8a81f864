package app.billing2

import app.core.CacheCallback
import com.android.billingclient.api.A_2
import com.android.billingclient.api.C_2
import com.android.billingclient.api.D_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.r_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import java.util.ArrayList
import java.util.HashSet

class ProductDetailsQueryTask(
    val skuList: List<String?>,
    val skuType: String,
    val billingHost: BillingClientHelper,
    val listener: i_2
) : Runnable {
    override fun run() {
        if (skuList.isNotEmpty()) {
            val productDetailsParamsList = mutableListOf<m_2.b_2>()

            for (skuId in skuList) {
                val builder = m_2.b_2.a_2()
                builder.a = skuId
                builder.b = skuType
                if ("first_party" == builder.b) {
                    throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                }
                if (builder.a == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                if (builder.b == null) {
                    throw IllegalArgumentException("Product type must be provided.")
                }
                productDetailsParamsList.add(m_2.b_2(builder))
            }
            val paramsBuilder = m_2.a_2()

            if (productDetailsParamsList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val productType: MutableSet<String?> = HashSet()
            for (productDP in productDetailsParamsList) {
                if ("play_pass_subs" != productDP.b) {
                    productType.add(productDP.b)
                }
            }

            if (productType.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }

            paramsBuilder.a = zzai.zzj(productDetailsParamsList)
            val paramsTest = m_2(paramsBuilder)
            val billingClient: com.android.billingclient.api.c_2 = billingHost.mBillingClient
            val billingCallback = CacheCallback(billingHost, listener)
            if (!billingClient.n()) {
                val billingLogger = billingClient.f
                val result = C_2.j
                (billingLogger as D_2).a(A_2.a(2, 7, result))
                billingCallback.a(result, ArrayList())
            } else if (!billingClient.p) {
                zzb.zzl("BillingClient", "Querying product details is not supported.")
                val billingLogger = billingClient.f
                val result = C_2.p
                (billingLogger as D_2).a(A_2.a(20, 7, result))
                billingCallback.a(result, ArrayList())
            } else if (billingClient.t(
                    q_2(
                        billingClient,
                        paramsTest,
                        billingCallback
                    ), 30000L, r_2(
                        0,
                        billingClient, billingCallback
                    ), billingClient.p()
                ) == null
            ) {
                val result = billingClient.r()
                val billingLogger = billingClient.f
                (billingLogger as D_2).a(A_2.a(25, 7, result))
                billingCallback.a(result, ArrayList())
            }
        }

    }
}
