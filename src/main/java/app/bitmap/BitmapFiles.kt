package app.bitmap

import android.graphics.Bitmap

/** Bitmap snapshots on disk under the names the history code calls: app.component.BitmapFiles does the work. */
object BitmapFiles {
    /** The bitmap saved at [path] (mutable), or null when there is none. */
    @JvmStatic
    fun load(path: String?): Bitmap? = app.component.BitmapFiles.loadBitmapFromCache(path)

    /** Saves [bitmap] at [path]; false when it could not. */
    @JvmStatic
    fun save(path: String?, bitmap: Bitmap?): Boolean = app.component.BitmapFiles.saveBitmapToCache(path, bitmap)
}
