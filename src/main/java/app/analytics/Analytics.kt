/*
 * Sends Firebase Analytics events, almost all through static helpers on the companion. The A/B
 * helpers add a suffix picked from ActivityTracker flags and pass the event to logAbTest, which
 * sends one "Content" string under "AB_Test". logScreen and logEnumEvent build their bundles
 * through logEventWithParams. logEventWithAction and the logEvent overloads send a single typed
 * "Content" value or a caller's bundle. Most helpers quietly send nothing when the context is
 * null.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.lookup.ActivityTracker
import app.media.Logger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The private constructor leaves the companion's instance as the only object, used only for
 * logActionEvent.
 */
class Analytics private constructor() {
    companion object {
        val instance = Analytics()

        fun logAbTest(context: Context?, event: String, printLog: Boolean) {
            if (context == null) {
                return
            }
            // Logging happens before the empty check, so an empty event is still printed but not
            // sent.
            if (printLog) Logger.log("FbAnalyticsUtils", "AB_Test/$event")
            if (TextUtils.isEmpty(event)) {
                return
            }
            FirebaseAnalytics.getInstance(context).a(
                Bundle().also { it.putString("Content", event) },
                "AB_Test"
            )
        }

        fun logAbTestVariant(context: Context?, event: String, printLog: Boolean) {
            // For event "Login", a true variant sends "Login_A" and false sends "Login_B". With no
            // variant, "Login_A0" is sent only when printLog is set, otherwise nothing.
            val variant = ActivityTracker.abVariant ?: if (printLog) {
                logAbTest(context, "${event}_A0", false)
                return
            } else {
                return
            }
            logAbTest(context, "${event}_${if (variant) "A" else "B"}", false)
        }

        fun logAbVariantEvent(context: Context?, event: String) {
            // An unset abVariantEvent drops the event silently, unlike the "_A0" fallback above.
            val variant = ActivityTracker.abVariantEvent ?: return
            logAbTest(context, "${event}_${if (variant) "A" else "B"}", false)
        }

        @JvmStatic
        fun logScreen(context: Context?, label: String) {
            Logger.log("FbAnalyticsUtils", "Screen/$label")
            if (TextUtils.isEmpty("Screen")) {
                return
            }
            // For label "Home" this sends "select_content" with content_type "Screen" and item_id
            // "Home".
            logEventWithParams(context, "select_content", arrayOf("content_type", "item_id"), arrayOf("Screen", label))
        }

        @JvmStatic
        fun logEnumEvent(context: Context?, name: PageType) {
            Logger.log("FbAnalyticsUtils", name.name)
            // Null keys and values give an empty bundle, so only the constant's name is recorded.
            logEventWithParams(context, name.name, null, null)
        }

        fun logEventWithParams(
            context: Context?, eventName: String,
            keys: Array<String?>?, values: Array<Any?>?
        ) {
            if (context == null) {
                return
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // Keys and values pair by index. A values array shorter than keys throws out of
            // bounds, and the catch keeps the pairs already added. Values that are not String,
            // Long or Int, null included, are skipped.
            if (keys != null && values != null) {
                try {
                    for (i in keys.indices) {
                        val value = values[i]
                        if (value is String) {
                            bundle.putString(keys[i], value)
                        } else if (value is Long) {
                            bundle.putLong(keys[i], value)
                        } else if (value is Int) {
                            bundle.putInt(keys[i], value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The event is sent even when the bundle ended up empty or partly filled.
            firebaseAnalytics.a(bundle, eventName)
        }

        @JvmStatic
        fun logEventWithAction(
            context: Context, eventName: PageType,
            action: Any, printLog: Boolean
        ) {
            if (printLog) Logger.log("FbAnalyticsUtils", "$eventName/$action")
            val fbAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // Any other action type leaves the bundle empty, but the event is still sent.
            when (action) {
                is String -> bundle.putString("Content", action)
                is Int -> bundle.putInt("Content", action)
                is Long -> bundle.putLong("Content", action)
                is Float -> bundle.putFloat("Content", action)
            }
            fbAnalytics.a(bundle, eventName.name)
        }


        /** An event of the page type whose content is the action. */
        @JvmStatic
        fun logEvent(context: Context?, name: PageType, action: Any, printLog: Boolean) {
            if (context != null) logEventWithAction(context, name, action, printLog)
        }

        /** An event under its own name, with no parameters. */
        @JvmStatic
        fun logEvent(context: Context?, name: String, printLog: Boolean) = logEvent(context, name, Bundle(), printLog)

        /** An event with its own parameters; logged under "ADEvent/" or "FbAnalyticsUtils" when printLog is set. */
        @JvmStatic
        fun logEvent(context: Context?, name: String, params: Bundle, printLog: Boolean) {
            // The printed suffix is the bundle's "Content" string, or "null" when absent. It
            // prints even if the context is null.
            if (printLog) Logger.log("FbAnalyticsUtils", "$name/${params.getString("Content")}")
            if (context == null || TextUtils.isEmpty(name)) {
                return
            }
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        }
    }

    /**
     * The same as logEventWithAction with printing always on.
     */
    fun logActionEvent(context: Context, name: PageType, value: Any) {
        logEventWithAction(context, name, value, true)
    }
}
