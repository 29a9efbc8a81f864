package app.lookup

/** The per-style free trial (pro_style_N) lives in the settings store; the wrinkle page reads it under this name. */
typealias ProStatus = SettingsStore
