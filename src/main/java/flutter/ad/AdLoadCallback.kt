package flutter.ad

import app.ads.AdEventListener
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.FileShareUtils
import app.text.StringDecoder
import faceapp.photoeditor.face.ad.InterstitialAdManager
import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class AdLoadCallback(
    private val completed: Ref.BooleanRef,
    private val onDone: () -> Unit,
    private val job: Job,
    private val startTime: Long
) : AdEventListener() {

    override fun onLoaded(context: Context) {
        InterstitialAdManager.listener = null
        completed.element = true
        onDone()
        job.cancel(null)

        val duration = (System.currentTimeMillis() - startTime) / 1000
        val durationStr = when (duration) {
            in 0 until 1 -> StringDecoder.decode("", "")
            in 1 until 2 -> StringDecoder.decode("", "")
            in 2 until 3 -> StringDecoder.decode("", "")
            in 3 until 4 -> StringDecoder.decode("", "")
            in 4 until 5 -> StringDecoder.decode("", "")
            in 5 until 10 -> StringDecoder.decode("", "")
            in 10 until 15 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        Analytics.logEventWithAction(FileShareUtils.appContext, PageType.Result_I_LoadTime, durationStr, true)
    }

    override fun onLoadFailed(error: String?) {
        InterstitialAdManager.listener = null
        completed.element = true
        onDone()
        job.cancel(null)
        Analytics.logEventWithAction(FileShareUtils.appContext, PageType.Result_I_LoadTime, StringDecoder.decode("", ""), true)
    }
}
