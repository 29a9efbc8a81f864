/*
 * Passes the settings DataStore's data flow to PreferenceKeys.awaitInit, suspending the caller
 * until that call returns.
 */
package app.lookup

import android.content.Context
import app.lookup.util.PreferenceKeys
import kotlinx.coroutines.CoroutineScope

class InitDataStore(private val context: Context) {
    suspend fun CoroutineScope.run() {
        val dataFlow = SettingsStore.getDataStore(context).data
        PreferenceKeys.awaitInit(dataFlow)
    }
}
