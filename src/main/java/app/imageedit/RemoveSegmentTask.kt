/*
 * Produces one removal step. It takes the latest bitmap from the history, allocates an empty
 * output of the given size, and passes both, with the source bitmap and the bytes of asset
 * res/cer, to RemovalUtils. Only a zero return stores the output in the history. In every case the
 * task clears cutoutRunning and calls finishRemoval(true) on the main thread.
 */
package app.imageedit

import a.bd.jniutils.RemovalUtils
import android.graphics.Bitmap
import app.bitmap.BitmapUtils
import app.cache.RemovalHistory
import app.cache.RemovalStep
import app.media.Logger
import assets.AssetReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveSegmentTask(
    private val segmentHolder: RemovalHistory,
    private val width: Int,
    private val height: Int,
    private val fragment: ImageRemoveFragment,
    private val sourceBitmap: Bitmap
) {

    // Runs the native removal into a fresh bitmap and records it when it succeeds
    suspend fun run() {
        val segment = segmentHolder.findLatestBitmap()?.first

        val bitmap = BitmapUtils.createBitmapSafely(width, height, Bitmap.Config.ARGB_8888)

        // Stays -1 when the native call is skipped, so a skipped run is never saved.
        var process = -1
        // Needs the fragment still attached, because appContext is read from it, plus a valid
        // output and a valid latest bitmap.
        if (fragment.isAdded && BitmapUtils.isBitmapValid(bitmap)
            && segment != null && BitmapUtils.isBitmapValid(segment)
        ) {
            Logger.log(fragment.logTag, "do removeTask process")
            val appContext = fragment.appContext
            val cer = AssetReader.readAsset(appContext.assets, "res/cer")
            process = RemovalUtils.a(appContext, cer,
                segment, sourceBitmap, bitmap!!)
        } else {
            System.gc()
            Logger.w(
                fragment.logTag,
                "process removeTask fail, output not valid"
            )
        }

        // Only 0 counts as success; any other value leaves the history unchanged.
        if (process == 0) {
            segmentHolder.saveEntry(RemovalStep(false, false), bitmap)
        }
        Logger.w(fragment.logTag, "process removeTask result = " + process)

        // Reset before the main-thread switch, so finishRemoval already sees the flag cleared.
        fragment.cutoutRunning = false
        withContext(Dispatchers.Main) {
            fragment.finishRemoval(true)
        }
    }
}
