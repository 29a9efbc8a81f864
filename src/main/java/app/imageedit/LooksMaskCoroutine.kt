/*
 * Builds the fragment's skin mask once from the original photo. A skin-matting pass fills an
 * alpha-only bitmap, which is then turned into an opaque white mask with a transparent background,
 * stored in maskBitmap.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import app.bitmap.BitmapUtils
import app.photo.util.PhotoUtils

class LooksMaskCoroutine(
    private val fragment: ImageLooksFragment,
) {
    /**
     * Does nothing if the original bitmap is invalid or a valid mask already exists, so later
     * calls reuse the first mask.
     */
    fun run() {
        if (BitmapUtils.isBitmapValid(fragment.origBitmap)) {
            val width = fragment.origBitmap!!.width
            val height = fragment.origBitmap!!.height
            if (!BitmapUtils.isBitmapValid(fragment.maskBitmap)) {
                val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
                // The matting call writes its result into the alpha channel of mask, which is the
                // same size as the original.
                PhotoUtils.runSkinMatting(fragment.requireContext(), fragment.origBitmap!!, mask)

                val srcRect = Rect()
                val dstRect = Rect()
                srcRect.set(0, 0, width, height)
                dstRect.set(0, 0, width, height)

                fragment.maskBitmap = BitmapUtils.createBitmapSafely(width, height, Bitmap.Config.ARGB_8888)
                Canvas(fragment.maskBitmap!!).apply {
                    // Clears the new bitmap so that no pixel starts with alpha.
                    drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    drawBitmap(mask, dstRect, dstRect, null)
                    // SRC_IN keeps each pixel's alpha from the drawn mask but replaces its colour
                    // with white.
                    drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }
}
