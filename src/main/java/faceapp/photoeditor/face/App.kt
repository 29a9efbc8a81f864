package faceapp.photoeditor.face

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application. Its start-up work runs in the initializers of faceapp.photoeditor.face.init,
 * which androidx.startup's InitializationProvider starts before onCreate.
 */
class App : Application() {
    /** Work launched here belongs to the process, not to a screen, so it outlives the screen. */
    val appScope = AppScope()

    init {
        app = this
    }

    class AppScope {
        @JvmField
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    companion object {
        /** The application's context: the App itself until something sets another. */
        @JvmStatic
        var appContext: Context
            get() = context ?: app
            set(value) {
                context = value
            }

        private var context: Context? = null

        @JvmStatic
        fun getContext(): Context = appContext

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        @JvmField
        var mainThreadId = 0

        private lateinit var app: App

        @JvmStatic
        fun instance(): App = app
    }
}
