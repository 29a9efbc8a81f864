package app.holder

import android.content.Context
import faceapp.photoeditor.face.App

/** Holds the application's context for code that has none at hand. */
class AppHolder private constructor() {
    @JvmField
    val context: Context = App.appContext

    companion object {
        private val instance by lazy { AppHolder() }

        @JvmStatic
        fun get(): AppHolder = instance
    }
}
