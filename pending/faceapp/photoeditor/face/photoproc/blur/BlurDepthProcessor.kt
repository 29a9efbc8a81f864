/*
 * Estimates a per-pixel depth mask for a photo with a native model, then uses it to blend a
 * blurred copy with the original or to build a foreground mask. requireDepth prepares the model,
 * runs native inference and turns the float output into a white bitmap whose alpha carries depth.
 * It caches that bitmap in depthMask. mix and createForegroundMask both go through requireDepth,
 * so only the first call pays for inference. The cache ignores which bitmap is passed, so a
 * different photo reuses the old mask unless release runs first.
 */
package faceapp.photoeditor.face.photoproc.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.ErrorUtils
import unnamed.ModelManager
import unnamed.PropertyKeys
import unnamed.ToastHelper

class BlurDepthProcessor {

    companion object {
        /**
         * Both native libraries load once, when the class is first used, before any external call
         * can run.
         */
        init {
            System.loadLibrary(PropertyKeys.decode("", ""))
            System.loadLibrary(PropertyKeys.decode("", ""))
        }
    }

    private external fun infer(path: String, bitmap: Bitmap): FloatArray?

    private var depthMask: Bitmap? = null

    /**
     * Returns the cached depth mask, or runs the depth model on [bitmap] and caches the result.
     */
    suspend fun requireDepth(bitmap: Bitmap): Bitmap? {
        // A cache hit returns the cached instance itself, so a caller that recycles it leaves
        // depthMask pointing at a recycled bitmap.
        depthMask?.let {
            return it
        }

        val depthingModel = ModelManager.depthingModel()
        if (depthingModel.prepare()) {
            val file = ModelManager.depthingModelFile()
            // Cancellation is checked before the expensive native call and again after it, so a
            // cancelled coroutine stops before building a bitmap.
            coroutineContext.ensureActive()

            // The native model expects ARGB_8888 input
            val bm = if (bitmap.config == Bitmap.Config.ARGB_8888) {
                bitmap
            } else {
                // copy can return null, for example when memory runs out; that case is reported
                // and yields null.
                bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: run {
                    ErrorUtils.report(PropertyKeys.decode("", ""))
                    return null
                }
            }
            val array = try {
                infer(file.absolutePath, bm) ?: error(PropertyKeys.decode("", ""))
            } finally {
                // Only the temporary ARGB_8888 copy is recycled, never the caller's bitmap, and
                // this runs even when infer throws.
                if (bm !== bitmap) {
                    bm.recycle()
                }
            }
            coroutineContext.ensureActive()

            // Result layout: width, height, then width * height depth values
            val width = array[0].toInt()
            val height = array[1].toInt()
            // For example, width 4 and height 3 require exactly 2 + 12 = 14 floats; any other size
            // or a non-positive dimension shows a toast and returns null.
            if ((width <= 0 || height <= 0) || array.size != 2 + width * height) {
                ToastHelper.show(PropertyKeys.decode("", ""))
                return null
            }
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                try {
                    val pixels = IntArray(width * height)
                    for (i in pixels.indices) {
                        // Each depth value is clamped to 0..1 and scaled into alpha, so 0.5 gives
                        // 127 after truncation; RGB stays white, so only alpha matters.
                        pixels[i] = Color.argb(
                            (255f * array[i + 2].coerceIn(0f, 1f)).toInt(),
                            255,
                            255,
                            255
                        )
                    }
                    it.setPixels(pixels, 0, width, 0, 0, width, height)

                    // The mask is cached only after all pixels are written; on failure the
                    // half-built bitmap is recycled and the error rethrown.
                    depthMask = it
                } catch (t: Throwable) {
                    it.recycle()
                    throw t
                }
            }
        } else {
            // Reached when the depth model cannot be prepared.
            ErrorUtils.report(PropertyKeys.decode("", ""))
            return null
        }
    }

    val hasCachedDepth: Boolean
        get() = depthMask != null

    /**
     * Recycles and clears the cache, so the next requireDepth call runs inference again.
     */
    fun release() {
        depthMask?.recycle()
        depthMask = null
    }

    /**
     * Blend [blurred] Bitmap with the mask provide by depth predictor according to [originalBitmap].
     */
    suspend fun mix(originalBitmap: Bitmap, blurred: Bitmap): Bitmap? {
        val mask = requireDepth(originalBitmap) ?: return null

        return Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888).also {
            try {
                val canvas = Canvas(it)
                val dst = Rect(0, 0, it.width, it.height)
                val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                // The blurred image is scaled to the original's size and drawn as the base.
                canvas.drawBitmap(blurred, null, dst, p)

                // An offscreen layer confines the DST_IN step to the original photo, so the
                // blurred base underneath stays untouched.
                val saved = canvas.saveLayer(
                    0f,
                    0f,
                    it.width.toFloat(),
                    it.height.toFloat(),
                    null
                )
                canvas.drawBitmap(originalBitmap, null, dst, p)
                // DST_IN keeps the original's pixels weighted by mask alpha. Where alpha is 255
                // only the original shows after restore; where it is 0 the blurred base shows
                // through.
                p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                canvas.drawBitmap(mask!!, null, dst, p)
                canvas.restoreToCount(saved)
            } catch (t: Throwable) {
                it.recycle()
                throw t
            }
        }
    }

    suspend fun createForegroundMask(originalBitmap: Bitmap, portraitMask: Bitmap?): Bitmap? {
        val depthMask = requireDepth(originalBitmap) ?: return null

        if (portraitMask == null) {
            // Without a portrait mask, the caller gets a copy, so recycling the result never
            // touches the cached mask.
            return depthMask.copy(Bitmap.Config.ARGB_8888, false) ?: run {
                ErrorUtils.report(PropertyKeys.decode("", ""))
                null
            }
        }
        return Bitmap.createBitmap(portraitMask.width, portraitMask.height, Bitmap.Config.ARGB_8888).also {
            try {
                val canvas = Canvas(it)
                val dst = Rect(0, 0, it.width, it.height)
                val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                canvas.drawBitmap(depthMask, null, dst, p)
                // The portrait mask is drawn over the scaled depth mask with the default
                // source-over mode, so its opaque areas replace depth values.
                canvas.drawBitmap(portraitMask, null, dst, p)
            } catch (t: Throwable) {
                it.recycle()
                throw t
            }
        }
    }
}
