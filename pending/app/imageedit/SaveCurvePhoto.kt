/*
 * Runs the fragment's tone processor with its curve parameters on a bitmap, draws the processed
 * image into a new ARGB_8888 bitmap the size of the input, and hands that to the edit manager.
 * Afterwards it may log a save event and tells the parent activity that saving finished.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import analytics.Analytics
import faceapp.photoeditor.face.activity.ImageEditActivity

internal fun saveCurvePhoto(fragment: ImageCurveFragment, bitmap: Bitmap) {
    fragment.toneProcessor.params = fragment.curveParams
    val rawBitmap = fragment.toneProcessor.process(bitmap)
    val mResizeRect = Rect()
    val mVirtualRect = RectF()
    val result = Bitmap.createBitmap(
        bitmap.width, bitmap.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(result)
    // Indexed assignment calls set(left, top, right, bottom): the source rect spans the whole
    // processed bitmap and the destination spans the input's size, so a 500x500 result drawn for a
    // 1000x1000 input is scaled up 2x.
    mResizeRect[0, 0, rawBitmap.width] = rawBitmap.height
    mVirtualRect[0.0f, 0.0f, bitmap.width.toFloat()] = bitmap.height.toFloat()
    canvas.drawBitmap(rawBitmap, mResizeRect, mVirtualRect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
    fragment.viewModel.editManager.setCurrentBitmap(result, false)
    // The save event is logged only while this mode is not yet recorded as a used feature.
    if (!fragment.viewModel.isFeatureRecorded(fragment.mode)) {
        Analytics.logEvent(fragment.mContext, "Curve_Save", false)
    }
    val parentActivity: ImageEditActivity? = fragment.getImageEditActivity()
    parentActivity?.onSaveFinished(true)
}
