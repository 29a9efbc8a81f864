/*
 * Builds a lightened or darkened-hair version of the view model's original bitmap and reports
 * progress, the finished bitmap or an error through the view model's result flow. A valid cached
 * bitmap under the computed key is emitted straight away. Otherwise a hair matte is computed and
 * given to the chosen filter as its lookup. The filter pipeline is then rendered offscreen into a
 * new bitmap, which is cached. The scope is checked between steps so emits stop once it is
 * inactive, and the finally block releases the pipeline and renderer on every exit.
 */
package app.face.coroutines

import app.bitmap.BitmapUtils
import app.sydeza.ImageOverlayFilter
import app.sydeza.LutFilterGroup
import app.filter2.BaseFilter
import app.filter2.EffectPipeline
import app.filterparams.FilterParams
import app.image.ImageCache
import app.image.LoadResult
import app.media.RandomUtils
import app.photo.util.PhotoUtils
import app.support.BitmapUtils as SupportBitmapUtils
import app.bitmap.BitmapFiles
import app.filter2.OffscreenRenderer
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import faceapp.photoeditor.face.vm.ImageEditViewModel
import javax.microedition.khronos.egl.EGL10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

class ChangeHairLightOrDarkStyleCoroutine(
    private val vm: ImageEditViewModel,
    private val style: String,
) {
    suspend fun run(scope: CoroutineScope) {
        val flow = vm.resultFlow
        val context = vm.getApplication<Application>()
        // Declared outside the try so the finally block can release whichever of them was created
        // before a failure or early return.
        var retainedPipeline: EffectPipeline? = null
        var offscreenRenderer: OffscreenRenderer? = null
        var finalWidth = 0
        var finalHeight = 0

        try {
            vm.cacheKey = vm.cache.buildCacheKey(vm.cacheVersion, vm.cacheName, vm.cacheSuffix)
            val cachePath = vm.cache.getBitmapPath(vm.cacheKey)
            // An empty path means nothing is cached; a cached file that fails validation is
            // dropped and the image is regenerated below.
            if (cachePath.isNotEmpty()) {
                val cached = BitmapFiles.load(cachePath)
                if (!BitmapUtils.isBitmapValid(cached)) {
                    vm.cache.removeBitmapPath(vm.cacheKey)
                } else {
                    // A valid hit returns even when the scope is inactive, just without emitting.
                    if (scope.isActive) {
                        vm.resultBitmap = cached
                        flow.emit(LoadResult.Done(null, cached!!))
                    }
                    return
                }
            }
            if (!scope.isActive) return
            flow.emit(LoadResult.Progress(RandomUtils.randomInRange(5, 9)))
            // As a suspension point, delay throws CancellationException if the job is cancelled,
            // which the outer catch swallows without emitting.
            delay(3000)

            var srcBitmap = vm.originalBitmap
            // A null original makes the !! below throw, which is reported as error 1029 while the
            // scope is active.
            srcBitmap = srcBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            val finalBitmap = BitmapUtils.createBitmap(srcBitmap!!.width, srcBitmap.height, Bitmap.Config.ARGB_8888)
            val oldWidth = srcBitmap.width
            val oldHeight = srcBitmap.height
            finalWidth = oldWidth
            finalHeight = oldHeight
            // Matting writes into an ALPHA_8 mask, which is drawn onto an ARGB_8888 bitmap of the
            // same size so it can serve as the filter lookup; the alpha mask is then recycled.
            val mask = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ALPHA_8)
            val renderedMask = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
            PhotoUtils.runHairMatting(context, srcBitmap, mask)
            Canvas(renderedMask).drawBitmap(mask, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
            mask.recycle()

            // Only "lighten" selects the overlay filter, with intensity 0.48; any other style uses
            // the LUT group at 0.396.
            val filter: BaseFilter = if ((style == "lighten")) ImageOverlayFilter() else LutFilterGroup()
            filter.setParams(FilterParams().apply {
                this@apply.intensity = when (style) {
                    "lighten" -> 0.48f
                    else -> 0.396f
                }
                this@apply.lookup = renderedMask
            })
            val pipeline = EffectPipeline(filter, context)
            retainedPipeline = pipeline
            pipeline.configure(srcBitmap)
            if (!scope.isActive) return
            flow.emit(LoadResult.Progress(RandomUtils.randomInRange(45, 50)))

            // A renderer failure is reported and processing stops
            try {
                offscreenRenderer = OffscreenRenderer(EGL10.EGL_NO_CONTEXT, finalWidth, finalHeight,)
                offscreenRenderer.render(pipeline)
            } catch (e: Exception) {
                // Cancellation or an inactive scope exits silently; finally still releases the
                // renderer if it was built.
                if (e is CancellationException || !scope.isActive) return
                e.printStackTrace()
                flow.emit(
                    LoadResult.Error(1029, "request error:" + e.message)
                )
                return
            }

            if (!scope.isActive) return
            // A renderer failure returns above, so offscreenRenderer is set when this line is
            // reached.
            val rendered = offscreenRenderer!!.readPixels()
            val canvas = Canvas(finalBitmap!!)
            // Source and target sizes are equal, so the fit matrix maps the rendered pixels onto
            // the whole canvas.
            canvas.drawBitmap(
                rendered,
                SupportBitmapUtils.createFitMatrix(canvas, finalWidth, finalHeight),
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            )
            // Saving happens before the scope check, so a finished result is cached even if the
            // caller has since gone away.
            ImageCache.saveBitmap(vm.cache, vm.cacheKey, finalBitmap)
            if (!scope.isActive) return
            vm.resultBitmap = finalBitmap
            flow.emit(LoadResult.Done("", finalBitmap))
        } catch (e: Exception) {
            if (e !is CancellationException && scope.isActive) {
                e.printStackTrace()
                flow.emit(
                    LoadResult.Error(1029, "request error:" + e.message)
                )
            }
        } catch (e: OutOfMemoryError) {
            // Unlike the Exception branch, this emits without checking whether the scope is still
            // active.
            e.printStackTrace()
            flow.emit(
                LoadResult.Error(1029, "request error:" + e.message)
            )
            System.gc()
        } finally {
            retainedPipeline?.release()
            offscreenRenderer?.release()
            System.gc()
        }
    }
}
