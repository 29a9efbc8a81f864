package unnamed

import android.os.SystemClock
import faceapp.photoeditor.face.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The start screen's coroutines, by kind: 3 = a new user's first start and 4 = a start with no page tracker, both
 * showing the splash for its time before going on; 2 = going on again after an interruption; 6 = going on when the
 * screen resumes.
 */
class SplashTask(private val activity: SplashActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            3, 4 -> {
                val shown = SystemClock.elapsedRealtime() - activity.startTime
                val left = activity.splashDelay - shown
                if (left > 0) delay(left)
                activity.navigateToNext(true)
            }
            2, 6 -> activity.navigateToNext(true)
        }
    }
}
