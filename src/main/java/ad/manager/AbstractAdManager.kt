/*
 * Shared base for the ad managers. It keeps a per-day click counter in RemoteConfig's shared
 * preferences so that loading stops once clicks reach a remote threshold. It also forwards
 * paid-impression revenue to Firebase Analytics and to the registered callbacks. Subclasses call
 * isClickLimitReached before loading and failLoadOnClickLimit when it returns true, and their
 * click handlers call recordAdClick. The counter is reset to zero only inside isClickLimitReached,
 * so recording a click never rolls it over to a new day.
 */
package ad.manager

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.ads.AdEventListener
import app.ads.AdsConfigurator
import app.ads.TaiChiPrefs
import com.android.billingclient.api.Event
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdValue.PrecisionType
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import config.RemoteConfig

abstract class AbstractAdManager {

    var listener: AdEventListener? = null
    /**
     * True from the start of a load until its success or failure callback; subclasses use it to
     * refuse overlapping loads.
     */
    var loading = false
    /**
     * Cached value of the remote "closePaidEvent" switch. The value -1 means it has not been read
     * yet, so the switch is fetched once per manager instance and later remote changes do not
     * reach that instance.
     */
    var closePaidEventFlag = -1


    // 广告 TAG
    abstract val adTag: String

    // 广告位 ID
    abstract fun getAdUnitId(context: Context): String


    // 判断点击广告次数是否达到设定的阈值
    fun isClickLimitReached(context: Context): Boolean {
        // With the remote feature switch off, clicks never limit loading.
        if (!RemoteConfig.getBoolean(context, "", "is_support_click_limit")) {
            return false
        }
        val previous = RemoteConfig.getSharedPreferences(context)
            .getLong("last_start_click_ad_time", 0)
        val timeNow = System.currentTimeMillis()

        // Both times are formatted as day strings in the default time zone, so a new calendar day
        // starts a new count, not 24 elapsed hours. A stored 0 formats as the epoch day, so the
        // very first call always resets the counter.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val date = Date()
        date.time = previous
        val outTime1 = sdf.format(date)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val date2 = Date()
        date2.time = timeNow
        val outTime2 = sdf2.format(date2)

        // On a new day the counter is zeroed and the current time becomes the day marker. The
        // method then answers false without reading the counter.
        if (outTime1 != outTime2) {
            RemoteConfig.getSharedPreferences(context).edit().putInt("have_click_ad_times", 0)
                .apply()
            RemoteConfig.getSharedPreferences(context).edit()
                .putLong("last_start_click_ad_time", System.currentTimeMillis()).apply()
            return false
        }

        val clickTimes = RemoteConfig.getSharedPreferences(context)
            .getInt("have_click_ad_times", 0)
        AdsConfigurator.logMessage(context, "$adTag:click times $clickTimes")
        //广告点击次数阈值
        val threshold = if (TextUtils.isEmpty("")) {
            RemoteConfig.getInt(context, null, "ad_click_times", 10)
        } else {
            RemoteConfig.getInt(context, "", "ad_click_times", 10)
        }
        // Example: with the default threshold of 10, a stored count of 10 returns true and a count
        // of 9 returns false.
        return clickTimes >= threshold
    }


    // 记录一次广告点击
    fun recordAdClick(context: Context) {
        if (!RemoteConfig.getBoolean(context, "", "is_support_click_limit")) {
            return
        }
        // Increments without checking the day; a count left over from an earlier day is reset only
        // on the next isClickLimitReached call.
        val clickedTimes =
            RemoteConfig.getSharedPreferences(context).getInt("have_click_ad_times", 0)
        RemoteConfig.getSharedPreferences(context).edit()
            .putInt("have_click_ad_times", clickedTimes + 1).apply()
        AdsConfigurator.logMessage(context, adTag + ":set clicked times " + (clickedTimes + 1))
    }


    // 点击次数达到上限时直接回调加载失败
    fun failLoadOnClickLimit(context: Context) {
        // Clears loading so a later load attempt is not blocked, then reports the failure to the
        // listener.
        loading = false
        listener?.onLoadFailed("load failed,click limit!")
        AdsConfigurator.logMessage(context, "$adTag:onAdFailedToLoad load failed,click limit!")
    }


    fun reportPaidEvent(
        context: Context,
        adValue: AdValue,
        adUnitId: String?,
        network: String?,
        format: String?
    ) {
        try {
            if (closePaidEventFlag == -1) {
                // 不写默认打开
                closePaidEventFlag = RemoteConfig.getInt(context, null, "closePaidEvent", 0)
            }
            // 0表示打开，上报预估收益；1表示关闭，不上报预估收益
            if (closePaidEventFlag == 0) {
                val bundle = Bundle().apply {
                    // Converts micros to units: 1,500,000 micros becomes 1.5.
                    putDouble("value", adValue.valueMicros / 1000000.0)
                    // The currency here is always USD, while buildRevenueJson uses the ad's own
                    // currency code.
                    putString("currency", "USD")
                    putString("adUnitId", adUnitId)
                    putString(
                        "precisionType", when (adValue.precisionType) {
                            PrecisionType.UNKNOWN -> "UNKNOWN"
                            PrecisionType.ESTIMATED -> "ESTIMATED"
                            PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
                            PrecisionType.PRECISE -> "PRECISE"
                            else -> "Invalid"
                        }
                    )
                    putString("adNetwork", network)
                    putString("format", format)
                }

                // The plain event is always logged; the "_Pro" copy, with the same bundle, is
                // logged only when TaiChiPrefs reports it enabled.
                FirebaseAnalytics.getInstance(context).logEvent("Ad_Impression_Revenue", bundle)
                if (TaiChiPrefs.isTaiChiEnabled(context)) {
                    FirebaseAnalytics.getInstance(context).logEvent("Ad_Impression_Revenue_Pro", bundle)
                }

                // Optional hooks on AdsConfigurator.handlerHolder receive either this same bundle
                // or a JSON built from the same values. The JSON is built only when its callback
                // is set.
                AdsConfigurator.handlerHolder.revenueCallback?.invoke(context, bundle)

                AdsConfigurator.handlerHolder.jsonCallback?.let {
                    val madeReportRevenueJson =
                        buildRevenueJson(adValue, adUnitId, network, format)
                    it.invoke(madeReportRevenueJson)
                }

                Event.reportRevenue(context, bundle)

            }
        } catch (e: Throwable) {
            // Any throwable from analytics or the callbacks is printed and swallowed here, so it
            // does not propagate to the paid-event caller.
            e.printStackTrace()
        }

    }


    /**
     * Builds the revenue record under fixed short keys. "n" joins adTag, the unit ID and "admob"
     * with underscores, e1 and e2 hold the format and network, and the value uses the same
     * micro-to-unit division as reportPaidEvent.
     */
    fun buildRevenueJson(
        value: AdValue,
        adUnitId: String?,
        network: String?,
        format: String?
    ): JSONObject {
        val json = JSONObject()
        json.put("n", adTag + "_" + adUnitId + "_admob")
        json.put("a", "p")
        json.put("e1", format)
        json.put("e2", network)
        json.put("e3", "")
        json.put("e4", "")
        json.put("e5", "")
        json.put("ej", "")
        json.put("v", value.valueMicros / 1000000.0)
        // The unit ID with the current epoch milliseconds appended directly, with no separator.
        json.put("t", adUnitId + System.currentTimeMillis())
        json.put("cu", value.currencyCode)
        json.put("p", "admob")
        return json
    }

}
