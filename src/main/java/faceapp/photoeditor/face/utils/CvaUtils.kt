/*
 * Kotlin bindings to a native library of polygon, rectangle and bitmap warping helpers, plus one
 * guarded wrapper. The library load is tried once, on first access to the object. A load failure
 * is printed and swallowed, so later external calls throw instead.
 */
package faceapp.photoeditor.face.utils

import android.graphics.Bitmap
import android.graphics.Rect
import unnamed.PropertyKeys

object CvaUtils {
    /**
     * Set to true only after the library loads.
     */
    private var loaded = false

    init {
        try {
            System.loadLibrary(PropertyKeys.decode("", ""))
            loaded = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    external fun calRectMoveIntoPolygon(polygon: FloatArray, rect: Rect): Rect

    external fun calMaxRectInPolygon(polygon: FloatArray, maxProportion: Float, blurWidth: Int): Rect

    external fun bodyIndices(x: FloatArray): IntArray

    //================alignCrop==========================

    external fun alignCrop(
        srcBmp: Bitmap,
        dstBmp: Bitmap,
        srcPoint: FloatArray,
        dstPoint: FloatArray,
        invMat: FloatArray
    )

    external fun alignBack(srcBmp: Bitmap, warpBmp: Bitmap, backBmp: Bitmap, invMat: FloatArray)

    external fun wrinkleMask(
        _src: Bitmap, span: Int, left: IntArray, right: IntArray, count: Int
    )

    //=================avoid crash============================
    fun safeCalRectMoveIntoPolygon(polygon: FloatArray?, rect: Rect): Rect {
        // Null or fewer than 8 values return the input rect unchanged without calling native code.
        return if (polygon == null || polygon.size < 8) {
            rect
        } else try {
            calRectMoveIntoPolygon(polygon, rect)
        } catch (e: Throwable) {
            // Any throwable, including a link error from a failed library load, falls back to the
            // original rect.
            e.printStackTrace()
            rect
        }
    }
}
