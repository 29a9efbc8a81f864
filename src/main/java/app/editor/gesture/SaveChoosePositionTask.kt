package app.editor.gesture

import app.lookup.SettingsStore
import androidx.datastore.preferences.core.intPreferencesKey
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Keeps where the photo grid was scrolled to (its first row and that row's top) when a photo is picked. */
class SaveChoosePositionTask(private val position: Int, private val top: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SettingsStore.put(intPreferencesKey("choose_position"), position)
        SettingsStore.put(intPreferencesKey("choose_top"), top)
    }
}
