package app.setting

import kotlin.coroutines.Continuation

/** Each change of the stored pro status refreshes the settings list. */
class ProStatusCollector(private val fragment: SettingFragment, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        ProStatusUpdateCoroutine(fragment).update()
    }
}
