package app.pro

import app.lookup.SettingsStore

/** Whether the user has the pro subscription. */
object ProManager {
    @JvmStatic
    fun isPro(): Boolean = SettingsStore.isPro()
}
