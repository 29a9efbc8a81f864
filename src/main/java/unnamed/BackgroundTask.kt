package unnamed

import android.app.Activity
import app.picker.PickerViewModel
import faceapp.photoeditor.face.ad.InterstitialAdManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Background work of a screen: 13 a photo was picked, so the face scan of the gallery stops; 1 (run on a worker)
 * the screen's interstitial is loaded.
 */
class BackgroundTask private constructor(private val activity: Activity?, private val kind: Byte, unused: Unit) :
    suspend (CoroutineScope) -> Unit, Runnable {
    constructor(arity: Int, completion: Continuation<*>?, kind: Byte) : this(null, kind, Unit)
    constructor(activity: Activity, kind: Byte) : this(activity, kind, Unit)

    override suspend fun invoke(scope: CoroutineScope) = run()

    override fun run() {
        when (kind.toInt()) {
            13 -> PickerViewModel.getInstance().cancelDetection()
            1 -> activity?.let { InterstitialAdManager.loadAd(it) }
            // the baby result page was left: its temporary pictures go
            10, 11 -> AiClient.tempDir(faceapp.photoeditor.face.App.appContext, BabyEditViewModel.FEATURE).deleteRecursively()
        }
    }
}
