/*
 * Loads a photo into the view model's image holder on the IO dispatcher and reports progress and
 * errors through imageResultFlow. It first turns a path into a uri for type-1 requests, emits
 * progress and clears the holder's origin and current caches. When both supplied caches hold valid
 * bitmaps, it restores them and applies the cached current bitmap. Otherwise it loads the media
 * bitmap and shrinks it so neither side exceeds 1920 px. That bitmap then becomes both the origin
 * and the current bitmap and is applied.
 */
package app.face.coroutines

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import app.bitmap.BitmapUtils
import app.image.CacheableBitmap
import app.image.ImageResult
import app.media.Logger
import app.media.MediaInfo
import app.support.AppHelper
import faceapp.photoeditor.face.vm.LoadPhotoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class LoadPhotoJob(
    private val request: MediaInfo,
    private val viewModel: LoadPhotoViewModel,
    private val originalCache: CacheableBitmap?,
    private val currentCache: CacheableBitmap?,
    private val context: Context
) {
    suspend fun run(scope: CoroutineScope) {
        CoroutineUtils.runWithContext(Dispatchers.IO) {
            // Only type-1 requests with a non-empty path get their uri rebuilt from the path;
            // other requests keep whatever uri they already carry.
            if (request.type == 1 && !TextUtils.isEmpty(request.path)) {
                request.uri = Uri.parse(request.path)
            }

            // emit progress and reset caches
            viewModel.imageResultFlow.emit(ImageResult.Progress())
            viewModel.imageHolder.originCache?.clear()
            viewModel.imageHolder.currentCache?.clear()

            // restore from provided caches if present and valid
            if (BitmapUtils.isBitmapValid(originalCache?.bitmap)) {
                Logger.d("ImageEditViewModel", "restore origin")
                viewModel.imageHolder.originalCache = originalCache
                val currentBitmap = currentCache?.bitmap
                // If the original is valid but the current one is not, originalCache stays
                // assigned and execution falls through to a full load from the request.
                if (BitmapUtils.isBitmapValid(currentBitmap)) {
                    Logger.d("ImageEditViewModel", "restore cur")
                    // Returning here skips loading entirely, so the restored current bitmap is
                    // applied without being resized.
                    viewModel.imageHolder.restoredCurrent = currentCache
                    delay(100)
                    viewModel.applyBitmap(currentBitmap!!)
                    return@runWithContext
                }
            }

            // load bitmap from media info
            val loadedBitmap = BitmapUtils.loadMediaBitmap(context, request)
            // A null load ends the job with an error result and leaves the holder's caches
            // cleared.
            if (loadedBitmap == null) {
                viewModel.imageResultFlow.emit(ImageResult.Error("origin bitmap not valid"))
                return@runWithContext
            }

            val matrix = Matrix().apply {
                AppHelper.decodeString("DlMndTFjMEIEdCRhcA==", "7ZcHCUKt")
                AppHelper.decodeString("MnURchduAk0zdBBpeA==", "SY6Dv3RY")
            }

            // downscale so that neither side exceeds 1920 px
            val optimizedBitmap = if (BitmapUtils.isBitmapValid(loadedBitmap)) {
                val w = loadedBitmap.width
                val h = loadedBitmap.height
                if (w > 1920 || h > 1920) {
                    // The smaller ratio fits both sides; for 4000x3000 it is min(0.48, 0.64) =
                    // 0.48, giving 1920x1440.
                    val scale = (1920f / w).coerceAtMost(1920f / h)
                    matrix.preScale(scale, scale)
                    BitmapUtils.scaleBitmap(loadedBitmap, scale, scale, false)
                } else {
                    loadedBitmap
                }
            } else {
                null
            }

            // This check also covers scaleBitmap returning an invalid bitmap.
            if (!BitmapUtils.isBitmapValid(optimizedBitmap)) {
                viewModel.imageResultFlow.emit(ImageResult.Error("origin bitmap not valid"))
                return@runWithContext
            }

            // The same bitmap instance is stored as both origin and current before it is applied.
            viewModel.imageHolder.setOriginBitmap(optimizedBitmap!!)
            viewModel.imageHolder.setCurrentBitmap(optimizedBitmap)
            viewModel.applyBitmap(optimizedBitmap)
        }
    }
}
