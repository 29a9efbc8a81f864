package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Background start-up work of the ad manager: 5 = set up the ad SDK's device configuration. */
class DeviceInitTask(private val manager: AdManager, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 5) manager.initDevices()
    }
}
