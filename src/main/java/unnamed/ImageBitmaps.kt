package unnamed

import android.graphics.Bitmap

/** The two pictures of a before/after result: the photo as opened and as edited, kept for the result pages. */
class ImageBitmaps {
    var orgBitmap: Bitmap? = null
    var bitmap: Bitmap? = null

    companion object {
        @JvmField
        val shared = ImageBitmaps()
    }
}
