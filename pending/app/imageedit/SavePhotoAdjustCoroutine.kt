/*
 * Runs the adjust filter over a mutable copy of the view model's current bitmap, draws the result
 * scaled onto a new bitmap with the original's dimensions, and hands that to the edit manager
 * before marking the activity as saving. If either bitmap is invalid, nothing is applied.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.analytics.Analytics
import app.bitmap.BitmapUtils

/**
 * ImageAdjustFragment.SavePhotoAdjustCoroutine()
 */
internal suspend fun ImageAdjustFragment.SavePhotoAdjustCoroutine() {
    // The processor must receive the current filter params before process() runs.
    bitmapProcessor.params = filterParams
    val viewModel = viewModel
    if (!BitmapUtils.isBitmapValid(viewModel.currentBitmap)) return
    // The copy is mutable, so the processor never works on the view model's own bitmap.
    val origin: Bitmap = viewModel.currentBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
    val dest: Bitmap = bitmapProcessor.process(origin)
    if (BitmapUtils.isBitmapValid(dest)) {
        val rectW = Rect()
        val rectF = RectF()
        val out = Bitmap.createBitmap(origin.width, origin.height, Bitmap.Config.ARGB_8888)
        // This sets the source rect to (0, 0, dest.width, dest.height); for example, a 500x400
        // dest drawn into a 1000x800 destination rect is scaled up twice.
        rectW[0, 0, dest.width] = dest.height
        rectF[0f, 0f, origin.width.toFloat()] = origin.height.toFloat()
        val canvas = Canvas(out)
        canvas.drawBitmap(dest, rectW, rectF, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        // The scaled `out` canvas is applied, so the result keeps the original's size.
        viewModel.editManager.applyBitmap(out, false)
        // The event is logged only when handleMode returns false.
        if (!viewModel.handleMode(mode)) {
            Analytics.logEvent(mContext, "Adjust_Save", false)
        }
        imageEditActivity
            ?.setSaving(true)
    }
}
