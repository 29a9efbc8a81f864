package unnamed

import android.app.Activity

/** Where a result page finds its before/after pictures. */
object ImageSource {
    @JvmStatic
    fun of(activity: Activity): ImageBitmaps = ImageBitmaps.shared
}
