package imaging

import android.app.Activity
import android.graphics.Bitmap

/** The cropped face that the avatar screens share: the crop screen puts it, the editor reads it. */
class ImageCache private constructor() {
    fun getBitmap(): Bitmap? = current

    companion object {
        @JvmField
        var current: Bitmap? = null

        @JvmStatic
        fun from(activity: Activity) = ImageCache()
    }
}
