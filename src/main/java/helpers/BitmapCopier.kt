/*
 * Small helpers for the avatar editor: a mutable bitmap copy, a hop onto the UI thread, and a
 * coroutine launch that takes an optional context.
 */
package helpers

import android.app.Activity
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The avatar editor's picture and thread helpers. */
object BitmapCopier {
    /**
     * A null bitmap gives null, and a bitmap that reports no config is copied as ARGB_8888.
     */
    @JvmStatic
    fun copy(bitmap: Bitmap?): Bitmap? = bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)

    @JvmStatic
    fun runOnUi(activity: Activity, action: Runnable) = activity.runOnUiThread(action)

    /**
     * A null context launches with the scope's own context alone.
     */
    @JvmStatic
    fun launchJob(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
