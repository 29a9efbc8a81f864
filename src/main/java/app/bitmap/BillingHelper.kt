package app.bitmap

import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.text.TextUtils
import app.analytics.Analytics
import app.analytics.PageType
import app.billing2.ProductData
import config.RemoteConfig
import app.support.AppHelper
import com.android.billingclient.api.Purchase
import faceapp.photoeditor.face.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object BillingHelper {
    val mainScope = CoroutineScope(Dispatchers.Main)

    fun getHttpClient(): OkHttpClient {
        val timeout = 30L
        val unit = TimeUnit.SECONDS
        val builder = OkHttpClient.Builder()
        builder.readTimeout(timeout, unit)
        builder.writeTimeout(timeout, unit)
        builder.connectTimeout(timeout, unit)
        builder.addInterceptor(RequestSignInterceptor())
        return builder.build()
    }

    fun reportPurchase(price: Double, purchase: Purchase, productData: ProductData) {
        if (productData.details.d == AppHelper.decodeString("", "")) {
            val token: String = purchase.a()
            val cb = PurchaseResultHandler(price, purchase, productData)
            val client = getHttpClient()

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
            val newBuilder = Request.Builder()
                .url(reportUrl + "subscription/query/")
                .method("POST", FormBody.Builder()
                    .add(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
                    .add(AppHelper.decodeString("", ""), FileShareUtils.packageName)
                    .add(AppHelper.decodeString("", ""), token)
                    .build()
                ).build()
            client.newCall(newBuilder).enqueue(SubscriptionCheckCallback(cb))
        } else {
            val id = productData.details.c
            logPurchaseEvents(id, price)
        }
    }

    fun startPurchase(data: ProductData, purchase: Purchase) {
        val currencyCode = data.priceCurrencyCode
        if (FileShareUtils.appContext!!.resources.getInteger(R.integer.isAutoRegion) != 1) {
            var price = when (data.details.c) {
                AppHelper.decodeString("", "") -> 49.99
                AppHelper.decodeString("", "") -> 49.99
                else -> 12.99
            }
            try {
                if (currencyCode == AppHelper.decodeString("", "")) {
                    val priceAmountMicros = data.basicPriceAmountMicros / 1000000.0
                    reportPurchase(priceAmountMicros, purchase, data)
                } else {
                    val priceAmountMicros = data.basicPriceAmountMicros / 1000000.0
                    // Convert the price before reporting; fall back to the fixed price on no result
                    convertCurrency(priceAmountMicros, currencyCode,
                        AppHelper.decodeString("", "")) {
                            reportPurchase(if (it > 0) it else price, purchase, data)
                        }
                }
            } catch (e: Exception) {
                FileShareUtils.recordError(e)
                reportPurchase(price, purchase, data)
            }
        }
    }

    fun logPurchaseEvents(id: String, price: Double) {
        val bundle = Bundle()
        bundle.putDouble(AppHelper.decodeString("", ""), price)
        bundle.putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))

        val type3 = if (id == AppHelper.decodeString("", "") ||
            id == AppHelper.decodeString("", ""))
            PageType.SUBSCRIPTION_YEAR_3
        else
            PageType.SUBSCRIPTION_MONTH_3
        Analytics.logEvent(FileShareUtils.appContext, type3, bundle, true)
        Analytics.logEvent(FileShareUtils.appContext, PageType.SUBSCRIPTION_TOTAL_3, bundle, true)

        val type4 = if (id == AppHelper.decodeString("", "") ||
            id == AppHelper.decodeString("", ""))
            PageType.SUBSCRIPTION_YEAR_4
        else
            PageType.SUBSCRIPTION_MONTH_4
        Analytics.logEvent(FileShareUtils.appContext, type4, bundle, true)
        Analytics.logEvent(FileShareUtils.appContext, PageType.SUBSCRIPTION_TOTAL_4, bundle, true)
    }

    fun convertCurrency(amount: Double, fromCurrency: String, toCurrency: String,
                        callback: (Double) -> Unit) {
        val cb = PriceNetCallback(PriceConversion(amount, fromCurrency, toCurrency, callback))
        val timeout = 30L
        val unit = TimeUnit.SECONDS
        val builder = OkHttpClient.Builder()
        builder.readTimeout(timeout, unit)
        builder.writeTimeout(timeout, unit)
        builder.connectTimeout(timeout, unit)
        val client = builder.build()
        client.newCall(Request.Builder().url(RemoteConfig.getString("server_url", "") + "async/currency_v2_update?async=source_amount:$amount,"
                + "source_currency:$fromCurrency,"
                + "target_currency:$toCurrency,"
                + "lang:en,country:en,"
                + "disclaimer_url:,"
                + "period:1M,"
                + "interval:86400,"
                + "_pms:s,"
                + "_fmt:json").build()).enqueue(cb)
    }
}
