/*
 * Suspends for two seconds, then on the main dispatcher asks AdBridge's loader, if one is set, to
 * load the type, ignoring the completion callback.
 */
package flutter.ad

import adbridge.AdBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun loadAdSuspend(adType: String) {
    delay(2000)
    withContext(Dispatchers.Main) {
        val adLib = AdBridge.adLoader
        adLib?.loadAd(adType, false) {}
    }
}
