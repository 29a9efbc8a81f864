package app.config

/** The build's debug switches (app.debug); a debug build would also keep its crash reports to itself. */
typealias DebugConfig = app.debug.DebugConfig
