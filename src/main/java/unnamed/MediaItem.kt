package unnamed

import android.net.Uri
import app.media.MediaInfo

/** A photo of the banner-photo picker, and where it came from (0 the gallery, 1 the camera). */
class MediaItem(uri: Uri?, name: String) : MediaInfo(uri, name) {
    @JvmField
    var sourceType = 0
}
