package app.bitmap

import android.os.Bundle
import android.text.TextUtils
import config.RemoteConfig
import app.media.Logger
import app.support.AppHelper
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class PurchaseCompleteListener(private val purchase: Purchase, private val price: Float, private val currencyCode: String) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val taskResult: String = task.result
            val purchaseToken: String = purchase.a()
            val client = BillingHelper.getHttpClient()
            val builder = Request.Builder()
            // the subscription server is the one the server_url setting names
            var reportUrl: String = RemoteConfig.getString("server_url", "") ?: ""
            val remoteUrl = RemoteConfig.getString(
                FileShareUtils.appContext,
                null,
                AppHelper.decodeString("", ""),
                reportUrl
            )
            if (!TextUtils.isEmpty(remoteUrl)) {
                reportUrl = remoteUrl
            }
            builder.url(reportUrl + "subscription/token/")
            val formBuilder = FormBody.Builder()
            formBuilder.add(AppHelper.decodeString("", ""), FileShareUtils.packageName)
            formBuilder.add(AppHelper.decodeString("", ""), purchaseToken)
            formBuilder.add(AppHelper.decodeString("", ""), taskResult)
            formBuilder.add(AppHelper.decodeString("", ""), price.toString())
            if (!currencyCode.isBlank()) {
                formBuilder.add(AppHelper.decodeString("", ""), currencyCode)
            }
            builder.method("POST", formBuilder.build())
            client.newCall(builder.build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                }
            })
        } else {
            FileShareUtils.appContext?.let {
                val contentStr = AppHelper.decodeString("", "")
                Logger.log("FbAnalyticsUtils", "ErrorEvent/$contentStr")
                if (!TextUtils.isEmpty(contentStr)) {
                    val analytics = FirebaseAnalytics.getInstance(it)
                    val bundle = Bundle()
                    bundle.putString("Content", contentStr)
                    analytics.a(bundle, "Error")
                }
            }
        }
    }

}
