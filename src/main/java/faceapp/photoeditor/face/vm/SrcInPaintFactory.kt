/*
 * Returns a new white Paint with antialiasing, dithering and filtering on each call, using SRC_IN,
 * so drawn pixels show only where the destination already has alpha.
 */
package faceapp.photoeditor.face.vm

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object SrcInPaintFactory : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        .also { it.color = Color.WHITE }
        .also { it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
}
