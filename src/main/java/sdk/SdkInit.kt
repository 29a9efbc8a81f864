package sdk

import android.app.Activity
import app.ads.AdsConfigurator

/** Sets up the ad SDK's device configuration when home opens. */
object SdkInit {
    @JvmStatic
    fun init(activity: Activity) {
        AdsConfigurator.configureTestDevices(activity.applicationContext)
    }
}
