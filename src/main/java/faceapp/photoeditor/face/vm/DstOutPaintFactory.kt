/*
 * Returns a new white Paint with antialiasing, dithering and bitmap filtering on each call, using
 * DST_OUT, so drawing with it erases destination pixels where the source is opaque.
 */
package faceapp.photoeditor.face.vm

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object DstOutPaintFactory : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        .also { it.color = Color.WHITE }
        .also { it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
}
