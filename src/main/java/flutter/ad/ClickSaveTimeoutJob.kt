package flutter.ad

import app.analytics.Analytics
import app.analytics.PageType
import config.RemoteConfig
import app.bitmap.FileShareUtils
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
                FileShareUtils.appContext,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                15000
            )
            delay(saveTimeout)
        } finally {
            if (!completed.element) {
                InterstitialAdManager.listener = null
                onTimeout()
                Analytics.logEventWithAction(FileShareUtils.appContext, PageType.Result_I_LoadTime, "timeout", true)
            }
        }
    }
}
