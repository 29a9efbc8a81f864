package app.media

import android.os.StatFs
import java.io.File

/** Free space on the device's storage. */
object StorageUtils {
    /** The bytes free for the app on the storage that holds [path] (0 when it cannot be read). */
    @JvmStatic
    fun getAvailableBytes(path: String): Long = try {
        File(path).mkdirs()
        StatFs(path).availableBytes
    } catch (e: IllegalArgumentException) {
        0L
    }
}
