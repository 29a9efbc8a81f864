package app.media

import android.util.Log
import java.io.File
import java.io.FileOutputStream

/**
 * The app's log: every line goes to logcat under its tag.
 */
object Logger {
    /** The log file and its open stream; FileReopenTask reopens the stream, truncating the file. */
    @JvmField
    var logFile: File? = null

    @JvmField
    var outputStream: FileOutputStream? = null

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun logException(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, msg ?: "", tr)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.e(tag, msg ?: "", tr)
    }
}
