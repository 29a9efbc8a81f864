package app.debug

object DebugConfig {
    /** This is a release build: crash reports and logs go to the crash reporter. */
    const val isDebug = false

    /** Ad log lines go to the host's log hook whatever this says; it only marks a debug build's extra logging. */
    const val SHOW_ADS_DEBUG_LOG = false
}
