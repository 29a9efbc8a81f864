package unnamed

import android.graphics.Bitmap

/** One portrait request: the photo, where it came from, the chosen face's box and its landmarks. */
class PortraitRequest(
    @JvmField val bitmap: Bitmap,
    @JvmField val path: String,
    @JvmField val faceRect: String,
    @JvmField val landmarks: String
)
