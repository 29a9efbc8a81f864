package app.flow

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/** Open so that app.sequence.SequenceBase can extend it; its members are static. */
open class AssetReader {
    companion object {
        /** The picture that the editor's texture views (adjust, curve, makeup) render. */
        @JvmField
        var sampleBitmap: Bitmap? = null

        /** How much the sample picture must shrink so its longer side fits [maxSize] pixels (1 when it fits). */
        @JvmStatic
        fun getScaleFactor(maxSize: Int): Float {
            val bitmap = sampleBitmap ?: return 1f
            val longer = maxOf(bitmap.width, bitmap.height)
            return if (longer <= maxSize || longer == 0) 1f else maxSize.toFloat() / longer
        }

        /** Unpacks [zip] into [dir]; entries that would land outside [dir] are refused. */
        @JvmStatic
        fun unzipFile(zip: File, dir: File?): Boolean {
            if (dir == null) return false
            return try {
                val root = dir.canonicalPath + File.separator
                ZipInputStream(zip.inputStream().buffered()).use { input ->
                    while (true) {
                        val entry = input.nextEntry ?: break
                        val out = File(dir, entry.name)
                        if (!out.canonicalPath.startsWith(root)) return false
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else {
                            out.parentFile?.mkdirs()
                            FileOutputStream(out).use { input.copyTo(it) }
                        }
                    }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /** [flow] run in [scope] as [started] says, its latest value kept for each new collector. */
        @JvmStatic
        fun <T> produceInScope(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted): SharedFlow<T> =
            flow.shareIn(scope, started, 1)
    }
}
