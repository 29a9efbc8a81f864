/*
 * Redraws a curve-filtered bitmap at the size of a reference bitmap and makes it the current edit.
 * If the input is not valid nothing changes. Otherwise it sets the style name from the selected
 * curve item, scales the input into a new ARGB_8888 bitmap, sets a curve cache key, applies the
 * edit, refreshes the editor view and closes the curve page.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.bitmap.BitmapUtils

internal fun reloadCurveFilter(
    inputBitmap: Bitmap,
    fragment: ImageCurveFragment,
    sizeBitmap: Bitmap,
) {
    if (!BitmapUtils.isBitmapValid(inputBitmap)) {
        return
    }
    if (fragment.selectedCurveItem != null) {
        // The style name is only replaced when a curve item is selected; otherwise the old name is
        // kept.
        fragment.viewModel.styleName = "curve_${fragment.selectedCurveItem?.mName ?: ""}"
    }
    val mResizeRect = Rect()
    val mVirtualRect = RectF()
    val result = Bitmap.createBitmap(
        sizeBitmap.width, sizeBitmap.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(result)
    // The source rect covers the whole input and the destination covers sizeBitmap, so a 400x300
    // input drawn for an 800x600 size bitmap is scaled 2x in each direction.
    mResizeRect[0, 0, inputBitmap.width] = inputBitmap.height
    mVirtualRect[0.0f, 0.0f, sizeBitmap.width.toFloat()] = sizeBitmap.height.toFloat()
    canvas.drawBitmap(inputBitmap, mResizeRect, mVirtualRect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

    // The cache key is set before applyEdit and before the new bitmap is stored.
    fragment.viewModel.cacheKey = fragment.viewModel.imageCache.buildCacheKey(14, fragment.viewModel.baseKey, "curve")
    fragment.viewModel.applyEdit(fragment.getMode())
    fragment.viewModel.currentBitmap = result
    fragment.facePicEditor?.setOriginalBitmap(fragment.viewModel.originalBitmap)
    fragment.facePicEditor?.replaceBitmapSimple(fragment.viewModel.currentBitmap, true)
    fragment.facePicEditor?.setMNeedWatermark(fragment.viewModel.needWatermark())
    fragment.facePicEditor?.invalidate()
    fragment.closePage(ImageCurveFragment::class.java)
}
