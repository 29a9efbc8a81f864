package app.tasks3

import android.content.Context
import android.graphics.Bitmap
import app.billing2.BillingClientHelper
import app.codec.decodeString
import com.android.billingclient.api.A_2
import com.android.billingclient.api.C_2
import com.android.billingclient.api.D_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.v_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.A4_2
import com.inmobi.media.Kb
import com.inmobi.media.N1_2
import com.inmobi.media.Y1_2
import com.inmobi.media.i1_2
import com.inmobi.media.k3_2
import com.inmobi.media.k7_2
import com.inmobi.media.w0_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView
import gl.GlUtil
import org.json.JSONObject
import app.util.AppUtils
import java.util.Arrays

class TaskRunnable(val type: Int, val target: Any?, val arg: Any?) : Runnable {

    constructor(arg: Runnable?, target: Any?, type: Int) : this(type, target, arg)

    override fun run() {
        when (type) {
            1 -> {
                target as AppUtils
                val excludedTables = arg as Array<String>
                val tablesCopy = Arrays.copyOf(excludedTables, excludedTables.size)
                throw NullPointerException()
            }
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
            6 -> {
                val method = target as Kb
                val string: ByteArray = arg as ByteArray
                Kb.a(method, string)
            }
            7 -> {
                val method = target as Kb
                val map = arg as Map<*, *>
                Kb.a(method, map)
            }
            8 -> {
                val method = target as N1_2
                val record = arg as A4_2
                Y1_2.a(method, record)
            }
            9 -> {
                val method = target as i1_2
                val response = arg as AdMetaInfo
                i1_2.a(method, response)
            }
            10 -> {
                val bb = target as Int
                val byteIn = arg as Context
                k3_2.a(bb, byteIn)
            }
            11 -> {
                val listener = arg as k7_2
                k7_2.a(target, listener)
            }
            12 -> {
                val newContext = target as Context
                val binding = arg as w0_2
                w0_2.a(newContext, binding)
            }
            13 -> {
                val placementValue = target as w0_2
                val method = arg as JSONObject
                w0_2.a(placementValue, method)
            }
            14 -> {
                val cachableObject = target as SdkInitializationListener
                val message = arg as String
                InMobiSdk.c(cachableObject, message)
            }
            15 -> {
                val codePtr = target as AutoReshapeTextureView
                val bitmap = arg as Bitmap
                try {
                    if (bitmap.isRecycled) return
                    codePtr.textureId = GlUtil.loadTexture(bitmap, codePtr.textureId)
                } catch (e: Exception) {
                    decodeString("", "")
                    val tag = codePtr.logTag
                }
            }
        }
    }
}
