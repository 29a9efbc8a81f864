package loader

import android.content.Context
import java.io.File

/** Loads a native library a second time, from the app's own native library folder. */
object AdConfig2 {
    /** The error is logged, not thrown: the native call that follows then reports the failure. */
    @JvmStatic
    fun loadLibrary(context: Context, name: String) {
        try {
            System.load(context.applicationInfo.nativeLibraryDir + File.separator + System.mapLibraryName(name))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
