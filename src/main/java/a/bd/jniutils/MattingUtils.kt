package a.bd.jniutils

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep

/** The native hair/skin matting library: segments a photo into a mask bitmap. */
object MattingUtils {
    init {
        try {
            System.loadLibrary("matting")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /** Loads the segment (and, for hair, the matting) model; returns the handle, 0 on failure. */
    @Keep
    external fun init(context: Context, certificate: String, segmentPath: String?, mattingPath: String, size: Int, hair: Boolean): Long

    /** Writes the mask of src into dst. */
    @Keep
    external fun run(handle: Long, src: Bitmap, dst: Bitmap)

    @Keep
    external fun release(handle: Long)
}
