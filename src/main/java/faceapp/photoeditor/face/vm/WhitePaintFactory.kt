/*
 * Returns a new white Paint with antialiasing, dithering and bitmap filtering and the default
 * blend mode.
 */
package faceapp.photoeditor.face.vm

import android.graphics.Color
import android.graphics.Paint

object WhitePaintFactory : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        .also { it.color = Color.WHITE }
}
