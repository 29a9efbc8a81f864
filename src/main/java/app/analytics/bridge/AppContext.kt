package app.analytics.bridge

import android.app.Application
import android.content.Context

/** The host's answers to the Flutter analytics bridge. */
interface AppContext {
    fun isEnabled(context: Context, permission: String): Boolean

    fun isActive(): Boolean

    fun readValue(application: Application?, key: String): String?

    fun setConsent(application: Application, settings: String)
}
