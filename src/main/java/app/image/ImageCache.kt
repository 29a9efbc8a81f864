package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import faceapp.photoeditor.face.App
import java.io.File
import java.io.FileOutputStream

/**
 * The editor's disk cache of processed pictures: each result is kept as a file under a key made of
 * the edit type, the picture it was made from and the style; the remote upload path of a source is
 * remembered under its key so it is not uploaded twice.
 */
class ImageCache {
    /** key -> saved file path */
    val map = LinkedHashMap<String, String>()
    /** key -> what a tool remembers for it (e.g. the selected size index) */
    val cachedBitmaps = HashMap<String, Any?>()
    private val uploadPaths = HashMap<String, String>()

    fun getDirectory(): String {
        val dir = File(App.appContext.cacheDir, "edit_cache")
        dir.mkdirs()
        return dir.absolutePath
    }

    fun getPath(name: String): String = getDirectory() + File.separator + name

    fun buildCacheKey(type: Int, base: String?, name: String?): String = "${type}_${base}_$name"

    /** The file saved under the key, or "" when there is none (or it is gone). */
    fun getBitmapPath(key: String?): String {
        val path = map[key] ?: return ""
        return if (File(path).isFile) path else ""
    }

    fun getBitmap(key: String?): Bitmap? {
        val path = getBitmapPath(key)
        return if (path.isEmpty()) null else BitmapFactory.decodeFile(path)
    }

    fun removeBitmapPath(key: String?) {
        map.remove(key)
    }

    fun setSavedPath(key: String, path: String) {
        if (path.isEmpty()) map.remove(key) else map[key] = path
    }

    /** Writes the bitmap as a PNG file for the key; returns its path, or "" when it can't be written. */
    fun saveBitmap(key: String, bitmap: Bitmap?): String {
        if (bitmap == null || bitmap.isRecycled) return ""
        return try {
            val file = File(getDirectory(), "${key.hashCode()}_${System.nanoTime()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val old = map.put(key, file.absolutePath)
            if (old != null && File(old).parent == getDirectory() && !map.containsValue(old)) File(old).delete()
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getUploadPath(key: String): String? = uploadPaths[key]

    fun putUploadPath(key: String, remotePath: String) {
        uploadPaths[key] = remotePath
    }

    fun clear() {
        map.values.forEach { File(it).delete() }
        map.clear()
        cachedBitmaps.clear()
        uploadPaths.clear()
    }

    companion object {
        @JvmField
        var instance: ImageCache? = null
    }
}
