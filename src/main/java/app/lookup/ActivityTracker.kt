/*
 * Holds the app's shared flags as public JVM fields, which Java code reads and writes directly as
 * statics with no getters. The nullable Booleans start as null, which stays distinct from false
 * until a value is set. Only savingEnabled is private, behind a getter and setter pair.
 */
package app.lookup

import android.app.Activity

/**
 * Process-wide state that the screens, ads and billing share while the app runs.
 */
object ActivityTracker {
    @JvmField
    var isTracking = false
    @JvmField
    var proActive = false
    @JvmField
    var resumed = false
    @JvmField
    var abVariant: Boolean? = null
    @JvmField
    var abVariantEvent: Boolean? = null
    @JvmField
    var abTestVariant = 0
    @JvmField
    var isVip: Boolean? = null
    @JvmField
    var currentActivity: Activity? = null
    @JvmField
    var currentStatus: Boolean? = null
    @JvmField
    var lastStatus = false
    @JvmField
    var mHasProPurchase = false
    @JvmField
    var isDotShown = false
    @JvmField
    var showInterstitialOnStart = false
    @JvmField
    var isInBackground = false
    @JvmField
    var isFlutterActive = false
    @JvmField
    var isRestartFlag = false

    private var savingEnabled = false

    @JvmStatic
    fun getSavingEnabled(): Boolean = savingEnabled

    @JvmStatic
    fun setSavingEnabled(enabled: Boolean) {
        savingEnabled = enabled
    }
}
