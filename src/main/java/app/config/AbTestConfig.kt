package app.config

/** The hidden debug switches of the settings list (items 12, 16, 19): the new editor, the test group (1-3), the override, debug mode. */
object AbTestConfig {
    @JvmField
    var enableNewEdit: Boolean? = null
    @JvmField
    var testGroup: Int = 1
    @JvmField
    var overrideSwitch: Boolean? = null
    @JvmField
    var debugMode: Boolean = false
}
