/*
 * Wraps a native blending context built from a photo, a blurred copy and a mask. initialize
 * creates the context once, process renders into an output bitmap at a given strength, and release
 * destroys it. contextPointer holds the native handle, with 0 meaning no context.
 */
package faceapp.photoeditor.face.photoproc.blur

import android.graphics.Bitmap
import unnamed.ErrorUtils
import unnamed.PropertyKeys
import unnamed.ToastHelper

class FusionInterface {

    companion object {
        init {
            System.loadLibrary(PropertyKeys.decode("", ""))
            System.loadLibrary(PropertyKeys.decode("", ""))
        }
    }

    private external fun nCreateContext(
        photoBitmap: Bitmap, blurBitmap: Bitmap, maskBitmap: Bitmap, k: Int, isUseMask: Boolean
    ): Long

    private external fun nProcess(context: Long, strength: Int, outBitmap: Bitmap): Int

    private external fun nDestroyContext(context: Long)

    /**
     * Nonzero values are a native handle owned by this object until release.
     */
    var contextPointer = 0L

    fun initialize(photoBitmap: Bitmap, blurBitmap: Bitmap, maskBitmap: Bitmap) {
        // A second initialize without release only shows a toast and keeps the existing context,
        // ignoring the new bitmaps.
        if (contextPointer == 0L) {
            contextPointer =
                nCreateContext(photoBitmap, blurBitmap, maskBitmap, 11, true)
            // On failure the pointer stays 0, so process refuses to run.
            if (contextPointer == 0L) {
                ErrorUtils.report(PropertyKeys.decode("", ""))
            }
        } else {
            ToastHelper.show(PropertyKeys.decode("", ""))
        }
    }

    fun process(bitmap: Bitmap, progress: Int): Int {
        // Returns the native result, or 0 when no context exists.
        return if (contextPointer != 0L) {
            nProcess(contextPointer, progress, bitmap)
        } else {
            ToastHelper.show(PropertyKeys.decode("", ""))
            0
        }
    }

    fun release() {
        if (contextPointer != 0L) {
            nDestroyContext(contextPointer)
            // Resetting to 0 prevents a double destroy and lets initialize create a new context.
            contextPointer = 0L
        }
    }
}
