package unnamed

import faceapp.photoeditor.face.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Keeps the start screen up for the preferred number of seconds, then goes on unless the screen has moved on. */
class ProgressTask(private val seconds: Int, private val activity: SplashActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(seconds * 1000L)
        activity.resumeFlow()
    }
}
