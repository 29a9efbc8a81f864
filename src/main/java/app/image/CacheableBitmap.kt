/*
 * Keeps a bitmap both on disk at a path and in memory through a weak reference, reloading it from
 * the file when the in-memory copy is gone. Only the path travels through a Parcel, and the
 * receiving side loads the bitmap from that file.
 */
package app.image

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.bitmap.BitmapFiles
import app.bitmap.BitmapUtils
import java.lang.ref.WeakReference

class CacheableBitmap() : Parcelable {
    constructor(path: String, bitmap: Bitmap) : this() {
        saveBitmap(path, bitmap)
    }


    private var mPath: String? = null
    /**
     * Weak, so the garbage collector may drop the bitmap; mPath is what lets the getter recover
     * it.
     */
    private var mBitmap: WeakReference<Bitmap?>? = null

    val bitmap: Bitmap?
        get() {
            var bitmap = mBitmap?.get()
            // Reloads only when the cached bitmap fails BitmapUtils.isBitmapValid and a path is
            // set; the reloaded bitmap then replaces the weak reference.
            if (!BitmapUtils.isBitmapValid(bitmap) && !TextUtils.isEmpty(mPath)) {
                bitmap = BitmapFiles.load(mPath)
                mBitmap = WeakReference(bitmap)
            }
            return bitmap
        }

    fun saveBitmap(path: String, bitmap: Bitmap) {
        mPath = path
        mBitmap = WeakReference(bitmap)
        BitmapFiles.save(path, bitmap)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mPath)
    }

    override fun toString(): String {
        return "CacheableBitmap(mPath=$mPath, mBitmap.isValid=${BitmapUtils.isBitmapValid(mBitmap?.get())})"
    }


    companion object CREATOR : Parcelable.Creator<CacheableBitmap> {
        override fun createFromParcel(parcel: Parcel): CacheableBitmap {
            val cache =  CacheableBitmap()
            cache.mPath = parcel.readString()
            val bitmap = BitmapFiles.load(cache.mPath)
            cache.mBitmap = WeakReference(bitmap)
            return cache
        }

        override fun newArray(size: Int): Array<CacheableBitmap?> {
            return arrayOfNulls(size)
        }
    }

}
