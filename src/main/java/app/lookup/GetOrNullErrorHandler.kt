package app.lookup

import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

class GetOrNullErrorHandler {
    // Read failures other than I/O propagate; I/O errors fall back to empty preferences.
    suspend fun FlowCollector<Any?>.handle(cause: Throwable) {
        // Rethrowing non-I/O failures keeps real bugs visible; only I/O errors degrade to empty
        // preferences.
        if (cause !is IOException) throw cause
        cause.printStackTrace()
        emit(emptyPreferences())
    }
}
