package flutter.ad

import app.analytics.Analytics
import app.analytics.PageType
import app.flow.RemoteConfig
import app.support.AppUtils
import app.text.StringDecoder
import faceapp.photoeditor.face.ad.InterstitialAdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class ClickSaveTimeoutJob(
    private val completed: Ref.BooleanRef,
    private val onTimeout: () -> Unit
) {

    suspend fun start() {
        try {
            val saveTimeout = RemoteConfig.getRemoteConfig(
                AppUtils.context,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                15000
            )
            delay(saveTimeout)
        } finally {
            if (!completed.element) {
                InterstitialAdManager.listener = null
                onTimeout()
                Analytics.logEvent(AppUtils.context, PageType.Result_I_LoadTime, "timeout", true)
            }
        }
    }
}
