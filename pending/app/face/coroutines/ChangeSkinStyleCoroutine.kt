/*
 * Recolors the skin or hair in the view model's source image with the given color and reports
 * progress, the finished bitmap or an error on viewModel.resultFlow. A cache key is built and
 * stored in viewModel.currentCacheKey before the cache lookup, and a readable cached file ends the
 * call at once. Otherwise the code masks the image by matting, draws that mask into a layer, has
 * the engine apply the layer to a copy of the source, and then saves and publishes the result.
 */
package app.face.coroutines

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import decode.BitmapFiles
import faceapp.photoeditor.face.vm.ImageEditViewModel
import app.filter.model.LayerParams
import app.bitmap.BitmapUtils
import app.image.LoadResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.lookup.DataRepository
import matting.runHairMatting
import matting.runSkinMatting
import app.media.RandomUtils
import render.LayerList
import app.store.neural.LottieDownloadManager
import style.StyleOpacity

suspend fun CoroutineScope.changeSkinStyle(viewModel: ImageEditViewModel, color: Int, styleIndex: Int) {
    // Only edit mode 6 adds the style index to the key: style "Red", color 5 and index 2 give
    // "Red_5_2". In other modes the index does not change the key.
    val colorKey = if (viewModel.editMode == 6) viewModel.styleName + "_" + color + "_" + styleIndex else viewModel.styleName + "_" + color
    viewModel.currentCacheKey = viewModel.imageCache().buildCacheKey(viewModel.editMode, viewModel.baseKey, colorKey)
    val colorFileName = viewModel.imageCache().getBitmapPath(viewModel.imagePath)
    // Reuse a cached result when one exists and is still readable
    if (colorFileName.isNotEmpty()) {
        val cachedBitmap = BitmapFiles.load(colorFileName)
        // An unreadable cached file is removed from the cache, and the call goes on to a full
        // render.
        if (!BitmapUtils.isBitmapValid(cachedBitmap)) {
            viewModel.imageCache().removeBitmapPath(viewModel.imagePath)
        } else {
            // The isActive checks before each state change stop a cancelled call from setting
            // resultBitmap or emitting.
            if (!isActive) return
            viewModel.resultBitmap = cachedBitmap
            viewModel.resultFlow.emit(LoadResult.Done(null, cachedBitmap!!))
            return
        }
    }
    if (!isActive) return

    val progress = RandomUtils.randomInRange(5, 9)
    viewModel.resultFlow.emit(LoadResult.Progress(progress))

    // The delay sits outside the try, so cancelling during it leaves the function without an error
    // result.
    delay(3000)

    try {
        val result = DataRepository.instance.loadFilters()
        if (result.second.isNotEmpty()) LottieDownloadManager.ResourceStore.get().updateResources(result.second)
        // Matting and the engine work on a mutable copy, not on sourceBitmap itself. A null source
        // throws here and is reported below as error 1029.
        val sourceCopy = viewModel.sourceBitmap?.copy(Bitmap.Config.ARGB_8888, true)!!
        val bitmapWidth = sourceCopy.width
        val bitmapHeight = sourceCopy.height
        val maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8)
        // Edit mode 6 fills the ALPHA_8 mask by skin matting, and every other mode uses hair
        // matting.
        if (viewModel.editMode == 6) runSkinMatting(viewModel.app, sourceCopy, maskBitmap) else runHairMatting(viewModel.app, sourceCopy, maskBitmap)
        val maskCanvas = Rect()
        val itemCanvas = Rect()
        maskCanvas.set(0, 0, bitmapWidth, bitmapHeight)
        itemCanvas.set(0, 0, bitmapWidth, bitmapHeight)

        val colorImageBitmap = BitmapUtils.createBitmapSafely(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val colorImageCanvas = Canvas(colorImageBitmap!!)
        // In mode 6 the mask is drawn over white with maskPaintFlow's paint. Other modes draw it
        // on a cleared canvas with paintFlow's paint. Both rects cover the whole bitmap, so
        // nothing is scaled.
        colorImageCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
        if (viewModel.editMode == 6) {
            colorImageCanvas.drawColor(android.graphics.Color.WHITE)
            val maskPaint = viewModel.maskPaintFlow.value
            colorImageCanvas.drawBitmap(maskBitmap, itemCanvas, itemCanvas, maskPaint)
        } else colorImageCanvas.drawBitmap(maskBitmap, maskCanvas, maskCanvas, viewModel.paintFlow.value)
        // The solid color bitmap becomes the layer's maskBitmap, and the drawn mask image becomes
        // its content.
        val pureColorBitmap = BitmapUtils.colorDrawableToBitmap(ColorDrawable(color), bitmapWidth, bitmapHeight)
        val layerParams = LayerParams()
        layerParams.bindApp(viewModel.app)
        layerParams.layerType = 1
        // For a 1080x1440 image, width over height gives 0.75 for both axes.
        val itemScale = bitmapWidth.toFloat() / bitmapHeight
        layerParams.contentBitmap = colorImageBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        layerParams.scaleX = itemScale
        layerParams.scaleY = itemScale
        // An out-of-range styleIndex throws here and is reported as error 1029.
        layerParams.opacity = if (viewModel.editMode == 6) StyleOpacity.levels[styleIndex].toFloat() else 1f
        layerParams.strength = 1f
        layerParams.maskBitmap = pureColorBitmap
        layerParams.bindApp(viewModel.app)
        layerParams.colorMode = if (viewModel.styleName == "Black") 1 else 0
        layerParams.blendType = if (viewModel.editMode == 6) 5 else 16
        val resultBitmap = BitmapUtils.createBitmapSafely(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(resultBitmap!!)
        val layers = LayerList()
        layers.add(layerParams)
        val bitmap = ImageEditViewModel.applyLayers(viewModel.engineHandle, sourceCopy, layers)!!
        val rect = Rect(0, 0, bitmapWidth, bitmapHeight)
        val finalMainRect = Rect(0, 0, resultCanvas.width, resultCanvas.height)
        val mainPaint = viewModel.paintFlow.value
        resultCanvas.drawBitmap(bitmap, rect, finalMainRect, mainPaint)
        // The result is cached before the isActive check, so work finished after cancellation can
        // still serve a later call.
        viewModel.imageCache().saveBitmap(viewModel.imagePath, resultBitmap)
        if (!isActive) return
        viewModel.resultBitmap = resultBitmap
        viewModel.resultFlow.emit(LoadResult.Done("", resultBitmap))
    } catch (e: Exception) {
        // Cancellation returns with no emission. Other failures are logged and sent as error 1029
        // with the exception's message.
        if (e is CancellationException || !isActive) return
        e.printStackTrace()
        val message = "request error:" + e.message
        viewModel.resultFlow.emit(LoadResult.Error(1029, message))
    }
}
