package unnamed

import android.app.Activity
import app.store.neural.LottieDownloadManager
import faceapp.photoeditor.face.activity.MainActivityNew
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Start-up work, by kind: 0 = the launcher's background refresh of the feature catalogues from the server;
 * 28 = home's start-up check, after which home shows its notice.
 */
class StartupTask(private val activity: Activity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> LottieDownloadManager.getInstance().refreshUpdateConfig()
            28 -> {
                AppState.isReady = true
                (activity as MainActivityNew).showNotice()
            }
        }
    }
}

/**
 * Watches the install's first value for the launcher: once it is stored, the first-start set-up is done
 * ([statusBarHeight] is the value a new install starts with).
 */
class InitialSetupTask(private val statusBarHeight: Int, private val activity: Activity, completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (value != null) {
            SettingsStore.putValue(PreferenceKeys.startupFlag.value, true)
        }
    }
}
