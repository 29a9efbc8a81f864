package app.lookup

import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Rethrows any non-IOException; for an IOException it prints the stack trace and emits empty
 * preferences to the receiver instead.
 */
class ObserveErrorHandler {
    suspend fun FlowCollector<Any?>.handle(cause: Throwable) {
        if (cause !is IOException) throw cause
        cause.printStackTrace()
        emit(emptyPreferences())
    }
}
