package base

object ClickGuard {
    /** One click per half second for each key. */
    @JvmStatic
    fun canClick(key: String): Boolean = app.click.ClickUtils.isValidClick(key)
}
