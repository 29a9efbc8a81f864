package app.analytics.bridge

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import app.hierarchy.StringUtils2
import app.logconfig.LogSettings
import app.logconfig.LogValues
import app.support.AppHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

object AnalyticsBridge {

    var service: BillingService? = null
    val unknownValue = AppHelper.decodeString("", "")
    val userProperties = mutableMapOf<String, String>()
    val eventCallbacks = mutableMapOf<String, EventCallback>()
    var application: Application? = null
    var flutterEngine: io.flutter.embedding.engine.a_2? = null
    var provider: AppContext? = null

    object BridgeHandler : BridgeApi {
        override fun logEvent(logKey: String) {
            val context = application ?: return

            try {
                val eventData = JSONObject(logKey)
                val shouldSkipDefaultLogging = AnalyticsBridge.logAnalytics(AnalyticsBridge, context, eventData)

                if (shouldSkipDefaultLogging) {
                    return
                }

                var eventName: String = ""
                val bundle = Bundle()
                val keys = eventData.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = eventData.opt(key) ?: continue

                    if (key == AppHelper.decodeString("", "") && value is String) {
                        eventName = value
                        continue
                    }

                    when (value) {
                        is String -> bundle.putString(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Boolean -> bundle.putBoolean(key, value)
                    }
                }

                if (eventName.isNotEmpty()) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    firebaseAnalytics.a(bundle, eventName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun setUserProperty(name: String, value: String) {
            userProperties[name] = value
        }

        override fun notifyListener(type: String, value: String) {
            if (!eventCallbacks.containsKey(type)) {
                return
            }

            val callbackListener = eventCallbacks[type] ?: return

            if (value.isNotEmpty()) {
                callbackListener.onValue()
            } else {
                callbackListener.onEmpty()
            }
        }

        override fun isEnabled(permission: String): Boolean {
            val context = AnalyticsBridge.application?.applicationContext ?: return false
            return provider?.isEnabled(context, permission) ?: false
        }

        override fun handleCall(config: String): String? {
            return try {
                if (AppHelper.decodeString("", "") == config) {
                    val values = mutableListOf<String>()

                    AnalyticsBridge.application?.let { context ->
                        values.add(provider?.isActive()?.toString() ?: AppHelper.decodeString("", ""))
                        values.add(LogSettings.getState().toString())
                        values.add(
                            (try {
                                val telephonyManager = context.getSystemService(AppHelper.decodeString("", ""))
                                val status = (telephonyManager as TelephonyManager).simState
                                // a SIM counts as present unless absent, unknown or not ready
                                status != TelephonyManager.SIM_STATE_ABSENT &&
                                        status != TelephonyManager.SIM_STATE_UNKNOWN &&
                                        status != TelephonyManager.SIM_STATE_NOT_READY
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }).toString()
                        )

                        values.add(AppHelper.decodeString("", ""))

                        values.add(context.resources.getInteger(2131361808).toString())
                        values.add(LogValues.value.toString())

                        val medium = LogSettings.getMedium(context)
                        values.add(if (medium.isEmpty()) AppHelper.decodeString("", "") else medium)

                        val sdkExtra = LogSettings.getSdkExtra(context, provider?.readValue(application, AppHelper.decodeString("", "")))
                        values.add(if (sdkExtra.isEmpty()) AppHelper.decodeString("", "") else sdkExtra)
                    }
                    values.joinToString(AppHelper.decodeString("", ""))
                } else if (AppHelper.decodeString("", "") == config) {
                    LogSettings.paramsRequested = true
                    JSONObject(LogSettings.params).toString()
                } else if (StringUtils2.hasToken(config, AppHelper.decodeString("", ""), false)) {
                    // several keys in one call: look each one up and join the answers
                    val paramNames = config.split(AppHelper.decodeString("", ""))
                    val response = mutableListOf<String>()
                    paramNames.forEach { name ->
                        var value: String?
                        AnalyticsBridge.provider.let {
                            value = it?.readValue(application, name)
                        }
                        response.add(if (value.isNullOrEmpty()) unknownValue else value ?: "")
                    }

                    val seperator = AppHelper.decodeString("", "")
                    response.joinToString(seperator)
                } else {
                    var value: String?
                    AnalyticsBridge.provider.let {
                        value = it?.readValue(application, config)
                    }

                    if (value.isNullOrEmpty()) unknownValue else value ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        override fun setConsent(pipelineSettings: String) {
            AnalyticsBridge.application?.let {
                AnalyticsBridge.provider?.setConsent(it, pipelineSettings)
            }
        }
    }

}

private fun AnalyticsBridge.logAnalytics(bridge: AnalyticsBridge, application: Application, json: JSONObject): Boolean {
    return try {
        var forAds = AppHelper.decodeString("", "")
        val forFirebase = json.optBoolean(forAds)

        if (forFirebase) {

            val analytics = FirebaseAnalytics.getInstance(application)
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()

                if (key == forAds) {
                    continue
                }

                val value = json.opt(key) ?: continue
                if (value is String) {
                    bridge.userProperties[key] = value
                    analytics.setUserProperty(key, value)
                }
            }
        }
        forFirebase
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
