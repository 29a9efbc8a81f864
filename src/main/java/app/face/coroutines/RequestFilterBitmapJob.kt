/*
 * Applies the view model's filter processor to the current bitmap and redraws the result into a
 * new ARGB_8888 bitmap of the same size using the view model's paint. It caches that bitmap, and
 * only while the scope is active stores it and emits it on the filter flow. Exceptions are printed
 * and swallowed, so no event follows a failure.
 */
package app.face.coroutines

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.bitmap.BitmapUtils
import app.filter.FilterItem
import app.image.LoadResult
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 滤镜位图处理计划
 *
 * 应用选中的滤镜效果并生成结果位图。
 *
 * @param scope 所属的协程作用域
 * @param viewModel 所属的图像编辑 ViewModel 实例
 * @param currentFilter 当前选中的滤镜项
 * @param saveToFile 传递给 [ImageEditViewModel.filterProcessor] 的标志
 */
suspend fun requestFilterBitmap(
    scope: CoroutineScope,
    viewModel: ImageEditViewModel,
    currentFilter: FilterItem,
    saveToFile: Boolean
) {
    try {
        val width = viewModel.currentBitmap!!.width
        val height = viewModel.currentBitmap!!.height

        var processedBitmap: Bitmap? = null
        viewModel.filterProcessor.process(
            viewModel.currentBitmap, currentFilter, saveToFile
        ) { resultBitmap: Bitmap ->
            processedBitmap = resultBitmap
        }

        val outputBitmap = BitmapUtils.createBitmapSafely(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap!!)
        canvas.drawBitmap(processedBitmap!!, Rect(0, 0, width, height), Rect(0, 0, canvas.width, canvas.height), viewModel.paint.value)

        viewModel.imageCache.saveBitmap(viewModel.cacheKey, outputBitmap)

        // Caching happens before this check, so a cancelled run still leaves its output in the
        // cache.
        if (!scope.isActive) return

        viewModel.filteredBitmap = outputBitmap
        viewModel.filterFlow.emit(LoadResult.Done("", outputBitmap))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
