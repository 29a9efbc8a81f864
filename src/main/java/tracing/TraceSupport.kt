package tracing

import android.os.Trace

/** Whether system tracing is recording, so that sections are worth marking. */
object TraceSupport {
    @JvmStatic
    fun isEnabled(): Boolean = Trace.isEnabled()
}
