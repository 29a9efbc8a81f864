package unnamed

import faceapp.photoeditor.face.vm.PortraitSelectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A portrait request that cannot be made (0 without the photo, else without the chosen face): it fails. */
class SelectFallbackTask(
    private val viewModel: PortraitSelectViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.emitError(scope, 1024, "")
    }
}
